package com.sankuai.meituan.location.core.logs;

import android.util.Log;

/**
 * Log of the location SDK: messages at an android.util.Log priority, and caught exceptions with
 * the place they were caught in.
 */
public class LocateLog {
    private static final String TAG = "MTLocation";

    /**
     * Writes msg at priority (Log.VERBOSE to Log.ASSERT).
     */
    public static void log(int priority, String msg) {
        Log.println(priority, TAG, msg);
    }

    /**
     * Writes e, caught in where, with its stack trace.
     */
    public static void reportException(String where, Throwable e) {
        Log.e(TAG, where, e);
    }
}
