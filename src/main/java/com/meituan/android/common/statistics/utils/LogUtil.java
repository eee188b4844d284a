package com.meituan.android.common.statistics.utils;

import android.util.Log;

/**
 * Log of the analytics code, written through {@link android.util.Log} under the tag "Statistics".
 */
public class LogUtil {
    private static final String TAG = "Statistics";

    private LogUtil() {
    }

    /**
     * Writes a debug line.
     */
    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Writes the throwable's stack trace as an error.
     */
    public static void logE(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }
}
