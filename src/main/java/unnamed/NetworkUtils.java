/*
 * Reports network state in two ways. getNetworkType(Context) and isConnected take a context on
 * each call and return a NetworkType value or a boolean. getNetworkType(), getNetworkTypeName,
 * isNetworkAvailable and getWifiSsid use the application context stored by init, so init must run
 * first. Both paths read the active network from ConnectivityManager and map the mobile network
 * type to a generation, each with its own code table. Failures, including a missing context, end
 * up as unknown, 0, false or an empty string rather than an exception.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.android.privacy.interfaces.MtTelephonyManager;
import com.meituan.android.privacy.interfaces.Privacy;
import android.annotation.SuppressLint;
import android.net.wifi.WifiInfo;
import com.meituan.android.privacy.interfaces.MtWifiManager;
import com.sankuai.ng.rms.common.kmp.info.NetworkType;

public class NetworkUtils {
    public NetworkUtils() {
    }

    /**
     * A null context, a missing ConnectivityManager or no active network all give NET_UNKNOWN.
     */
    public static NetworkType getNetworkType(Context context) {
        if (context == null) {
            return NetworkType.NET_UNKNOWN;
        } else {
            ConnectivityManager conMan = null;

            try {
                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                conMan = (ConnectivityManager)context.getApplicationContext().getSystemService("connectivity");
            } catch (NullPointerException e) {
            }

            if (conMan == null) {
                return NetworkType.NET_UNKNOWN;
            } else {
                NetworkInfo netInfo = null;

                try {
                    netInfo = conMan.getActiveNetworkInfo();
                } catch (Exception e) {
                }

                return netInfo == null ? NetworkType.NET_UNKNOWN : resolveNetworkType(netInfo, context);
            }
        }
    }

    private static NetworkType resolveNetworkType(NetworkInfo netInfo, Context context) {
        NetworkType netType = NetworkType.NET_UNKNOWN;
        // Only a connected or connecting network counts. Type 0 is TYPE_MOBILE and 1 is TYPE_WIFI,
        // so any other type, such as ethernet, stays NET_UNKNOWN.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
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
                // The telephony manager comes from the privacy wrapper; a null manager or any
                // Throwable gives NET_UNKNOWN.
                MtTelephonyManager telephonyManager = Privacy.createTelephonyManager(context, "httpdns-base");
                if (telephonyManager == null) {
                    return NetworkType.NET_UNKNOWN;
                } else {
                    // The codes are TelephonyManager network types: for example, 13 (LTE) maps to
                    // 4G and 20 (NR) to 5G. Codes 16 to 19 are not listed here and give
                    // NET_UNKNOWN, while getNetworkType() maps them to 2G, 3G or 4G.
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

    /**
     * Needs a non-null context. A null context or service throws inside the try and is reported as
     * false with a stack trace.
     */
    public static boolean isConnected(Context context) {
        boolean isConnected = false;

        try {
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

    private static final String TAG = TunnelTags.buildTag("NetworkUtils");

    /**
     * Holds only the application context set by init, which lives as long as the process, so no
     * activity is kept alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /**
     * Returns null when the lookup throws, including when appContext is still null because init
     * has not run.
     */
    private static ConnectivityManager getConnectivityManager(Context context) {
        try {
            return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
            return null;
        }
    }

    /**
     * Gives "unknown" for code 0 and "wifi" for code 1. For mobile it gives the raw subtype number
     * as text, such as "13" for LTE, reading the active network a second time for the subtype.
     */
    public static String getNetworkTypeName() {
        int networkType = getNetworkType();
        if (networkType == 0) {
            return "unknown";
        }
        if (networkType == 1) {
            return "wifi";
        }
        ConnectivityManager connectivityManager = getConnectivityManager(appContext);
        if (connectivityManager == null) {
            return "unknown";
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return "unknown";
        }
        return String.valueOf(activeNetworkInfo.getSubtype());
    }

    /**
     * Returns 0 for unknown or no network, 1 for Wi-Fi, and 2 to 5 for 2G to 5G mobile, chosen by
     * subtype; for example, subtype 13 returns 4.
     */
    public static int getNetworkType() {
        ConnectivityManager connectivityManager = getConnectivityManager(appContext);
        if (connectivityManager == null) {
            return 0;
        }
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return 0;
            }
            int type = activeNetworkInfo.getType();
            if (type != 0) {
                // Wi-Fi gives 1; any other non-mobile type gives 0.
                return type != 1 ? 0 : 1;
            }
            switch (activeNetworkInfo.getSubtype()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                case 16:
                    return 2;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                case 17:
                    return 3;
                case 13:
                case 18:
                case 19:
                    return 4;
                case 20:
                    return 5;
                default:
                    return 0;
            }
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
            return 0;
        }
    }

    /**
     * Returns the SSID only when Wi-Fi is enabled and the supplicant state maps to CONNECTED or
     * OBTAINING_IPADDR. Otherwise, or on any exception, it returns an empty string.
     */
    public static String getWifiSsid() {
        try {
            MtWifiManager mtWifiManager =
                    Privacy.createWifiManager(appContext, "PRIVACY_TOKEN_PLACEHOLDER");
            if (mtWifiManager != null && mtWifiManager.isWifiEnabled()) {
                WifiInfo connectionInfo = mtWifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    NetworkInfo.DetailedState detailedStateOf =
                            WifiInfo.getDetailedStateOf(connectionInfo.getSupplicantState());
                    if (detailedStateOf == NetworkInfo.DetailedState.CONNECTED
                            || detailedStateOf == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                        return connectionInfo.getSSID();
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Only the first call stores a context; later calls are ignored.
     */
    public static void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Reports the active network's isAvailable. No manager, no active network or an exception all
     * give false.
     */
    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = getConnectivityManager(appContext);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
            return false;
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
            return false;
        }
    }
}
