package com.meituan.epassport.base.utils;

import android.util.Log;

/**
 * Log output of the passport code, under one log tag with the caller's tag in front.
 */
public final class EpassportLogger {

    private static final String TAG = "epassport";

    private EpassportLogger() {
    }

    /**
     * Logs a message at debug level.
     */
    public static void log(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    /**
     * Logs a throwable at debug level.
     */
    public static void log(String tag, Throwable throwable) {
        Log.d(TAG, tag, throwable);
    }

    /**
     * Logs a failure at error level.
     */
    public static void logError(String tag, Throwable throwable) {
        Log.e(TAG, tag, throwable);
    }

    /**
     * Logs an exception that was caught and passed over, at warning level.
     */
    public static void logException(String tag, Throwable throwable) {
        Log.w(TAG, tag, throwable);
    }
}
