/*
 * Reports the device's network type, carrier or Wi-Fi name, connection state and local IP address.
 * Lookups go through getActiveNetworkInfo2, which caches the active NetworkInfo for up to 60
 * seconds. After its first successful fetch, it registers a connectivity receiver that marks the
 * cache stale on each change. Types are small integer codes (-2 unknown, -1 not connected, 0
 * Wi-Fi, and 2 to 5 for cellular generations), which networkTypeToString turns into labels. Lookup
 * failures are printed and fall back to unknown, false or an empty result.
 */
package com.meituan.msi.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.android.privacy.interfaces.MtTelephonyManager;
import com.meituan.android.privacy.interfaces.Privacy;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import unnamed.WifiInfoHelper;

public class NetWorkUtils {

    public static final int NETWORK_UNKNOWN = -2;
    /**
     * Returned whenever no network is connected, not only when permission is missing; its label is
     * "none".
     */
    public static final int NETWORK_NO_PERMISSION = -1;
    public static final int NETWORK_WIFI = 0;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_5G = 5;
    public static String networkType = "unknown";

    // 是否已经注册connectivityReceiver
    private static volatile boolean receiverRegistered = false;
    // 缓存网络信息
    private static volatile NetworkInfo cachedNetworkInfo = null;
    // 缓存时间戳
    private static volatile long lastNetworkInfoTime = 0;
    // 网络状态监听器
    private static final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only zeroes the timestamp; the old NetworkInfo stays cached until the next lookup
            // replaces it.
            resetNetworkInfoCache();
        }
    };

    /**
     * Subtype values are TelephonyManager network-type codes: e.g. 13 gives 4G, 20 gives 5G, and 0
     * or any unlisted code gives NETWORK_UNKNOWN.
     */
    private static int mapSubtypeToGeneration(int subtype) {
        // 2G
        switch (subtype) {
            case 1: // GPRS (2G)
            case 2: // EDGE (2G)
            case 4: // CDMA (2G)
            case 7: // 1xRTT (2G)
            case 11: // iden (2G)
            case 16: // GSM (2G)
                return NetWorkUtils.NETWORK_2G;
        }

        // 3G
        switch (subtype) {
            case 3: // UMTS (2G or 3G)
            case 5: // EVDO_0 (2G or 3G)
            case 6: // EVDO_A (2G or 3G)
            case 8: // HSDPA (2G or 3G)
            case 9: // HSUPA (2G or 3G)
            case 10: // HSPA (2G or 3G)
            case 12: // EVDO_B (2G or 3G or 4G)
            case 14: // eHRPD (3G)
            case 15: // HSPA+ (3G)
            case 17: // TD_SCDMA (3G)
                return NetWorkUtils.NETWORK_3G;
        }

        // 4G
        switch (subtype) {
            case 13: // LTE (4G)
            case 18: // iwlan (4G)
            case 19: // LTE CA (4G)
                return NetWorkUtils.NETWORK_4G;
        }

        // 5G
        if (subtype == 20) {
            return NetWorkUtils.NETWORK_5G;
        }

        return NETWORK_UNKNOWN;
    }

    /**
     * Asks for no names, so no SSID or operator lookup is done.
     */
    public static int getNetworkType(Context context, String bid) {
        Pair<Integer, String> pair = getNetworkTypeAndName(context, bid, false);
        return pair.first;
    }

    public static String getNetworkTypeName(Context context, String bid) {
        return networkTypeToString(getNetworkType(context, bid));
    }


    /**
     * Any code outside the constants shares the "unknown" label with -2.
     */
    public static String networkTypeToString(int networkType) {
        String result;
        switch (networkType) {
            case NetWorkUtils.NETWORK_UNKNOWN:
            default:
                result = "unknown";
                break;
            case NetWorkUtils.NETWORK_5G:
                result = "5g";
                break;
            case NetWorkUtils.NETWORK_4G:
                result = "4g";
                break;
            case NetWorkUtils.NETWORK_3G:
                result = "3g";
                break;
            case NetWorkUtils.NETWORK_2G:
                result = "2g";
                break;
            case NetWorkUtils.NETWORK_WIFI:
                result = "wifi";
                break;
            case NetWorkUtils.NETWORK_NO_PERMISSION:
                result = "none";
                break;
        }

        return result;
    }

    /**
     * Looks up the VPN network specifically, not the active one. It returns 1 when that network is
     * connected or connecting, 0 when not, -1 when there is no VPN info or no ConnectivityManager,
     * and -2 on any exception.
     */
    public static int getNetworkConnectivity(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager == null ? null : connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
            if (activeNetwork == null) {
                return -1;
            } else {
                return activeNetwork.isConnectedOrConnecting() ? 1 : 0;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return -2;
        }
    }

    /**
     * Not connected gives (-1, "unknown"); Wi-Fi gives 0 and the SSID; mobile gives the generation
     * code and the operator name; any other transport keeps (-2, "unknown"). Names are looked up
     * only when withName is true.
     */
    public static Pair<Integer, String> getNetworkTypeAndName(Context context, String bid, boolean withName) {
        if (!isNetworkConnected(context)) return Pair.create(NETWORK_NO_PERMISSION, "unknown");
        int type = -2;
        String name = "unknown";
        try {
            NetworkInfo networkInfo = getActiveNetworkInfo2(context);
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    if (withName) {
                        name = getWifiSsid(context, bid, "unknown");
                    }
                    type = NetWorkUtils.NETWORK_WIFI;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    if (withName) {
                        final MtTelephonyManager telephonyManager = Privacy.createTelephonyManager(context.getApplicationContext(), bid);
                        if (telephonyManager != null) {
                            name = telephonyManager.getNetworkOperatorName();
                        }
                    }
                    type = mapSubtypeToGeneration(networkInfo.getSubtype());
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return Pair.create(type, name);
    }

    /**
     * Strips one double quote at each end, e.g. Office wrapped in quotes becomes Office; missing
     * Wi-Fi info or an empty SSID yields defaultSSID.
     */
    public static String getWifiSsid(Context context, String bid, String defaultSSID) {
        WifiInfo info = WifiInfoHelper.getWifiInfo(bid, context);
        if (info == null) return defaultSSID;
        String ssid = info.getSSID();
        if (!TextUtils.isEmpty(ssid)) return ssid.replaceAll("^\"|\"$", "");
        return defaultSSID;
    }

    /**
     * True only when the cached active network is cellular and connected; errors give false.
     */
    public static boolean isMobileConnected(Context context) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = getActiveNetworkInfo2(context);
            if (networkInfo != null && ConnectivityManager.TYPE_MOBILE == networkInfo.getType()) {
                return networkInfo.isConnected();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the cached info, so the answer can lag a real change by up to 60 seconds if no
     * connectivity broadcast arrives.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            NetworkInfo networkInfo = getActiveNetworkInfo2(context);
            return networkInfo != null && networkInfo.isConnected();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * When the system reports no active network, the cache holds null and every call refetches. If
     * fetching throws, the previous value is returned and the timestamp is left as is, so the next
     * call retries.
     */
    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        // 当前时间
        long now = SystemClock.elapsedRealtime();

        // 是否需要刷新
        if (shouldRefreshNetworkInfo(now)) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                cachedNetworkInfo = cm.getActiveNetworkInfo();
                lastNetworkInfoTime = now;

                // 未注册connectivityReceiver时注册,监听网络状态变化
                if (!receiverRegistered) {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    // Registered once on the application context, so the receiver is not tied to
                    // the caller's lifecycle.
                    context.getApplicationContext().registerReceiver(connectivityReceiver, filter);
                    receiverRegistered = true;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return cachedNetworkInfo;
    }

    /**
     * Example: after a fetch at 100000 ms, a check at 159999 ms keeps the cache and one at 160000
     * ms refreshes. A zero timestamp, whether initial or set by resetNetworkInfoCache, forces a
     * refresh.
     */
    public static boolean shouldRefreshNetworkInfo(long now) {
        return cachedNetworkInfo == null
                || lastNetworkInfoTime == 0
                || now - lastNetworkInfoTime >= 60000;
    }

    public static void resetNetworkInfoCache() {
        lastNetworkInfoTime = 0;
    }

    /**
     * Walks interfaces and addresses in system order and returns the first non-loopback address of
     * the wanted family, judged by whether it contains a colon. IPv6 results lose any zone suffix
     * and are uppercased, e.g. fe80::1%wlan0 becomes FE80::1. No match or any error gives an empty
     * string.
     */
    public static String getIpAddress(boolean useIPv4) {
        String result = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addresses = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addresses) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4) return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }
}
