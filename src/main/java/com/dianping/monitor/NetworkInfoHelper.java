/*
 * Reports the device's current connection as a small integer (0 for none or unknown, 1 for Wi-Fi,
 * 2 to 5 by mobile subtype) and whether a network is available, using ConnectivityManager.
 * Constructing a helper registers, at most once, a receiver for connectivity-change broadcasts on
 * the application context. After that attempt, getNetworkInfo keeps reusing the first non-null
 * active NetworkInfo through static fields shared by every instance. getNetworkType reads the
 * subtype that getNetworkInfo stored, so it calls that method first.
 */
package com.dianping.monitor;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MonitorLog;

public class NetworkInfoHelper {
    /**
     * Static switch shared by all instances: once true, getNetworkInfo returns the stored
     * NetworkInfo instead of querying the system.
     */
    static boolean cacheNetworkInfo;
    private final Context context;
    private boolean cacheEnabled;

    public NetworkInfoHelper(Context context) {
        this.context = context;
        // cacheEnabled becomes true once any helper has attempted registration, even if
        // registerReceiver threw, because the flag is set before the attempt; with a null context
        // and no earlier attempt it stays false.
        cacheEnabled = ensureReceiverRegistered(context).get();
    }
    /**------------------------------------------
     * Utilities to cache network type globally
     *============================================
     */
    private static AtomicBoolean receiverRegistered = new AtomicBoolean(false);
    private static ConnectivityManager connectivityManager;
    private static NetworkInfo cachedNetworkInfo;
    private static int cachedSubtype;

    private static AtomicBoolean ensureReceiverRegistered(Context context) {
        if (context == null) {
            return receiverRegistered;
        }
        // compareAndSet lets only the first caller with a non-null context register, even when
        // several helpers are built at once; later callers just read the flag.
        if (receiverRegistered.compareAndSet(false, true)) {
            registerConnectivityReceiver(context.getApplicationContext());
       }
        return receiverRegistered;
    }

    private static void registerConnectivityReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            context.registerReceiver(new NetworkConnectChangedReceiver(), filter);
        } catch (Exception e) {
            MonitorLog.logException(e);
        }
    }

    protected ConnectivityManager getConnectivityManager() {
        // Looked up lazily by the first instance that calls this and stored statically; if the
        // lookup throws, null is returned and later calls try again.
        if (connectivityManager == null) {
            try {
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (Exception e) {
                MonitorLog.logException(e);
            }
        }
        return connectivityManager;
    }

    public int getNetworkType() {
        @SuppressWarnings("deprecation")
        ConnectivityManager connectivityManager = getConnectivityManager();
        if (connectivityManager == null) {
            return 0;
        }
        try {
            NetworkInfo info = getNetworkInfo();
            if (info == null) {
                return 0;
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    // Uses the subtype saved by getNetworkInfo rather than info.getSubtype(); for
                    // example an LTE mobile connection yields 4, while an unlisted subtype falls
                    // through to the break and returns 0.
                    switch (cachedSubtype) {
                        case 20: //TelephonyManager.NETWORK_TYPE_NR
                            return 5;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return 4;
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            return 2;
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            return 3;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    return 1;
            }
        } catch (Exception e) {
            MonitorLog.logException(e);
        }
        return 0;
    }

    public boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isAvailable();
    }

    @Deprecated
    protected NetworkInfo getNetworkInfo() {
        // With caching on, a non-null stored value skips the query; a null stored value forces a
        // fresh lookup on each call.
        if (cacheNetworkInfo && cachedNetworkInfo != null) {
            return cachedNetworkInfo;
        }
        ConnectivityManager manager = getConnectivityManager();
        cachedNetworkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        if (cachedNetworkInfo != null) {
            // The subtype is refreshed only when an active network exists.
            cachedSubtype = cachedNetworkInfo.getSubtype();
        }
        MonitorLog.logInfo("NetworkInfoHelper", "networkTypeCache:" + cachedSubtype);
        if (cacheEnabled) {
            // only reuse the cached info once the connectivity receiver registration has been attempted
            cacheNetworkInfo = true;
        }
        return cachedNetworkInfo;
    }

}
