/*
 * Answers connectivity questions from one cached NetworkInfo describing the active network.
 * getNetworkInfo fetches it again from ConnectivityManager when nothing is cached, when the cache
 * was reset, or once 60 seconds have passed. After its first successful fetch it registers a
 * connectivity broadcast receiver whose only job is to call resetCache, so the next query fetches
 * fresh data. The type and connected checks all go through getNetworkInfo, and getNetworkConnType
 * turns the result into a small code for WIFI, proxy, mobile generation, disconnected or unknown.
 */
package com.sankuai.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NetWorkUtils {

    /**
     * The active network from the last fetch, shared across threads; while it is null, every call
     * to getNetworkInfo fetches again.
     */
    private static volatile NetworkInfo networkInfo;
    /**
     * elapsedRealtime of the last successful fetch; 0 marks the cache as stale.
     */
    private static volatile long lastCheckTime;
    /**
     * Keeps the receiver from being registered again on later fetches.
     */
    private static volatile boolean receiverRegistered;
    /**
     * A broadcast only marks the cache stale; the actual fetch is left to the next query.
     */
    private static final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetCache();
        }
    };

    public NetWorkUtils() {}

    public static NetworkInfo getNetworkInfo(Context context) {
        // elapsedRealtime keeps running while the device sleeps and is unaffected by wall-clock
        // changes, so the 60-second window stays consistent.
        final long nowInMills = SystemClock.elapsedRealtime();
        // Example: after a fetch at 100000 ms, a call at 159999 reuses the cached value and a call
        // at 160000 fetches again.
        if (networkInfo == null || lastCheckTime == 0
                || (nowInMills - lastCheckTime) >= 60 * 1000) {
            try {
                // Uses the application context for both the service lookup and the receiver
                // registration below, so the registration is not tied to the caller's context.
                networkInfo = ((ConnectivityManager) context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                lastCheckTime = nowInMills;
                if (!receiverRegistered) {
                    IntentFilter intentFilter = new IntentFilter();
                    //noinspection deprecation
                    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    context.getApplicationContext().registerReceiver(connectivityReceiver, intentFilter);
                    receiverRegistered = true;
                }
            } catch (Throwable e) {
                // On failure lastCheckTime is left unchanged, so the old value (possibly null) is
                // returned and the next call tries again.
                e.printStackTrace();
            }
        }
        return networkInfo;
    }

    /**
     * 判断网络类型
     *
     * @return int值，ConnectivityManager.TYPE_WIFI/ConnectivityManager.TYPE_MOBILE等, -1代表未知
     */
    public static int getNetworkType(Context context) {
        try {
            // Returns -1 both when there is no active network and when the lookup throws.
            NetworkInfo ni = getNetworkInfo(context);
            if (ni != null) {
                return ni.getType();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 获取联网类型代号
     *
     * @return 2->2G, 3->3G, 4->4G, 5->5G, 1->使用代理, 0->WIFI, -1->NET_DISCONNECT, -2->UNKNOWN
     */
    public static int getNetworkConnType(String tag, Context context) {
        // A missing or unconnected network returns -1 here, before getNetworkTypeCode looks at the
        // type.
        if (!isNetworkConnected(context))
            return -1;
        return getNetworkTypeCode(tag, context, getNetworkInfo(context));
    }

    /**
     * Also callable with a NetworkInfo the caller already has; a null networkInfo throws inside
     * the try and gives -2.
     */
    public static int getNetworkTypeCode(String tag, Context context, NetworkInfo networkInfo) {
        try {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return 0;
                case ConnectivityManager.TYPE_MOBILE: {
                    // On mobile, any non-empty default proxy host reports 1 whatever the
                    // generation; WIFI is matched first, so WIFI never yields 1.
                    if (!TextUtils.isEmpty(Proxy.getDefaultHost()))
                        return 1;
                    return getMobileGeneration(networkInfo.getSubtype());
                }
                default:
                    return -2;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -2;
    }

    /**
     * Maps a TelephonyManager subtype to its generation number; any subtype not listed, such as
     * NETWORK_TYPE_UNKNOWN, gives -2, the same code as an unknown network type.
     */
    private static int getMobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;

            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return 3;

            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is counted with the 4G group.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case 19: // LTE_CA, hidden in the public SDK
                return 4;

            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return -2;
        }
    }

    public static boolean isMobileConnected(Context context) {
        try {
            NetworkInfo ni = getNetworkInfo(context);
            // A mobile network that is still connecting counts as false, because both the type and
            // isConnected must match.
            return ni != null && ni.getType() == ConnectivityManager.TYPE_MOBILE &&
                    ni.isConnected();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            NetworkInfo ni = getNetworkInfo(context);
            return ni != null && ni.isConnected();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        try {
            NetworkInfo ni = getNetworkInfo(context);
            return ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI && ni.isConnected();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Leaves networkInfo in place and only zeroes the timestamp, so the next getNetworkInfo call
     * fetches again.
     */
    public static void resetCache() {
        lastCheckTime = 0;
    }
}
