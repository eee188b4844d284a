package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.android.privacy.interfaces.MtTelephonyManager;
import com.meituan.android.privacy.interfaces.Privacy;

public class NetworkUtils {
    public NetworkUtils() {
    }

    public static NetworkType getNetworkType(Context context) {
        if (context == null) {
            return NetworkType.NET_UNKNOWN;
        } else {
            ConnectivityManager conMan = null;

            try {
                // A NullPointerException here is swallowed, and the network type is then reported
                // as unknown.
                conMan = (ConnectivityManager)context.getApplicationContext().getSystemService("connectivity");
            } catch (NullPointerException e) {
            }

            if (conMan == null) {
                return NetworkType.NET_UNKNOWN;
            } else {
                NetworkInfo netInfo = null;

                try {
                    // Any exception from getActiveNetworkInfo also gives unknown.
                    netInfo = conMan.getActiveNetworkInfo();
                } catch (Exception e) {
                }

                return netInfo == null ? NetworkType.NET_UNKNOWN : resolveNetworkType(netInfo, context);
            }
        }
    }

    private static NetworkType resolveNetworkType(NetworkInfo netInfo, Context context) {
        NetworkType netType = NetworkType.NET_UNKNOWN;
        // A network that is neither connected nor connecting is unknown.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            // Type 0 is ConnectivityManager.TYPE_MOBILE and type 1 is TYPE_WIFI. Every other type
            // stays unknown.
            switch(netInfo.getType()) {
                case 0:
                    netType = getMobileNetworkType(context);
                    break;
                case 1:
                    netType = NetworkType.NET_WIFI;
            }
        }

        return netType;
    }

    private static NetworkType getMobileNetworkType(Context context) {
        if (context == null) {
            return NetworkType.NET_UNKNOWN;
        } else {
            try {
                // The telephony manager comes from the privacy wrapper. A null result or any
                // Throwable gives unknown.
                MtTelephonyManager telephonyManager = Privacy.createTelephonyManager(context, "httpdns-base");
                if (telephonyManager == null) {
                    return NetworkType.NET_UNKNOWN;
                } else {
                    // The cases are TelephonyManager network type codes, with 13 being LTE and 20
                    // being NR. Unlisted codes give unknown.
                    switch(telephonyManager.getNetworkType()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            return NetworkType.NET_2G;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            return NetworkType.NET_3G;
                        case 13:
                            return NetworkType.NET_4G;
                        case 20:
                            return NetworkType.NET_5G;
                        default:
                            return NetworkType.NET_UNKNOWN;
                    }
                }
            } catch (Throwable e) {
                return NetworkType.NET_UNKNOWN;
            }
        }
    }

    public static boolean isConnected(Context context) {
        boolean isConnected = false;

        try {
            // A null context or a missing service throws here, and the catch turns that into
            // false. A network that is only connecting counts as not connected.
            ConnectivityManager connectivity = (ConnectivityManager)context.getApplicationContext().getSystemService("connectivity");
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                isConnected = true;
            }

            return isConnected;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
