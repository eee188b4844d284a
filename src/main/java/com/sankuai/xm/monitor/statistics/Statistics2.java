package com.sankuai.xm.monitor.statistics;

import android.util.Log;

/**
 * The IM SDK's exception reports: a module, the place it happened and the exception. There is no
 * IM monitor server in this build, so reports go to the system log.
 */
public final class Statistics2 {
    private static final String TAG = "xm_statistics";

    private Statistics2() {
    }

    public static void reportException(String module, String where, Throwable t) {
        Log.e(TAG, module + " " + where, t);
    }
}
