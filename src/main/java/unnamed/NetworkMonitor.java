/*
 * Gives the device's current connection as one NetworkType by reading Android's active NetworkInfo
 * each time it is asked, with no caching. Every public method goes through getNetworkType, which
 * returns NETWORK_NONE when the context, the ConnectivityManager or a connected network is
 * missing. Wi-Fi and Ethernet are mapped directly, and mobile networks are sorted into generations
 * by their subtype. Other transports map to NETWORK_UNKNOWN.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

/**
 * Reads the device's active network and its kind (Wi-Fi, Ethernet, mobile generation).
 */
public final class NetworkMonitor {

    /** The kinds of network. */
    public enum NetworkType {
        NETWORK_NONE, NETWORK_WIFI, NETWORK_ETHERNET, NETWORK_2G, NETWORK_3G, NETWORK_4G, NETWORK_5G, NETWORK_UNKNOWN
    }

    /**
     * Private constructor with static methods only, so no instance is ever made.
     */
    private NetworkMonitor() {
    }

    /**
     * Returns null when the runtime has no Context or the connectivity service is missing; callers
     * treat null as no network.
     */
    private static NetworkInfo activeNetwork() {
        Context context = RuntimeEnv.ins().getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    /**
     * Returns the kind of the active network; NETWORK_NONE when none is connected.
     */
    public static NetworkType getNetworkType() {
        NetworkInfo info = activeNetwork();
        // A network that exists but is still connecting counts as NETWORK_NONE, so
        // isNetworkAvailable is false until it is fully connected.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                return mobileType(info.getSubtype());
            // Other connection types, such as a Bluetooth or VPN type, are reported as
            // NETWORK_UNKNOWN, which isNetworkAvailable still counts as available.
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /**
     * Same as getNetworkType().
     */
    public static NetworkType currentNetworkType() {
        return getNetworkType();
    }

    /** Whether a network is connected. */
    public static boolean isNetworkAvailable() {
        return getNetworkType() != NetworkType.NETWORK_NONE;
    }

    /** Whether the active network is Wi-Fi. */
    public static boolean isWifi() {
        return getNetworkType() == NetworkType.NETWORK_WIFI;
    }

    /**
     * Only the subtypes listed below are classified explicitly; for example, NETWORK_TYPE_HSPA is
     * not listed and falls through to 3G.
     */
    private static NetworkType mobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NETWORK_5G;
            // An unknown subtype stays NETWORK_UNKNOWN instead of taking the 3G default.
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return NetworkType.NETWORK_UNKNOWN;
            default:
                // Every mobile subtype not listed above becomes 3G, including any the platform
                // adds later.
                return NetworkType.NETWORK_3G;
        }
    }
}
