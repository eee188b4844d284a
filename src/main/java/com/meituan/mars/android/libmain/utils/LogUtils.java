package com.meituan.mars.android.libmain.utils;

import android.util.Log;

/**
 * The log of the location SDK, under the tag "MarsLocation". Debug lines are written only in a
 * debug build (never in this release build); failures are always written.
 */
public final class LogUtils {
    private static final String TAG = "MarsLocation";
    private static final boolean LOG_ENABLED = false;

    private LogUtils() {
    }

    /**
     * Whether debug lines are written.
     */
    public static boolean isLogEnabled() {
        return LOG_ENABLED;
    }

    /**
     * Writes a debug line.
     */
    public static void d(String msg) {
        if (LOG_ENABLED) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Writes a failure with its stack trace.
     */
    public static void log(Throwable throwable) {
        Log.w(TAG, throwable);
    }

    /**
     * Writes a failure of the given class with its stack trace.
     */
    public static void log(Class<?> source, Throwable throwable) {
        Log.w(TAG, (source == null ? "" : source.getSimpleName()), throwable);
    }
}
