package com.sankuai.meituan.mapfoundation.logcenter;

import android.util.Log;

/**
 * Log of the map foundation modules.
 */
public class LogCenter {
    private static final String TAG = "MapFoundation";

    /**
     * Writes msg at info level.
     */
    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
