package com.meituan.android.common.locate.util;

import android.util.Log;

/**
 * The debug log of the location SDK, under the tag "Locate"; off until the app turns it on.
 */
public final class LogUtils {

    private static final String TAG = "Locate";
    private static volatile boolean logEnabled;

    private LogUtils() {
    }

    /** Turns the debug lines on or off. */
    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Writes a debug line while the log is on. */
    public static void d(String msg) {
        if (logEnabled) {
            Log.d(TAG, msg);
        }
    }

    /** Same as {@link #d(String)}. */
    public static void log(String msg) {
        d(msg);
    }

    /** Writes the throwable's stack trace as a warning line. */
    public static void log(Throwable error) {
        Log.w(TAG, error);
    }

    /** Writes an error line naming the class the error came from, with its stack trace. */
    public static void logError(Class<?> source, Throwable error) {
        Log.e(TAG, source == null ? "" : source.getSimpleName(), error);
    }
}
