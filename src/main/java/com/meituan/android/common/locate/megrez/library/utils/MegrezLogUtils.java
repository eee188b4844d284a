package com.meituan.android.common.locate.megrez.library.utils;

import android.util.Log;

/**
 * Debug log of the inertial-location code: lines go to {@link android.util.Log} under the tag
 * "Megrez" while logging is on, and to the debug handler when one is set.
 */
public class MegrezLogUtils {
    private static final String TAG = "Megrez";
    private static volatile boolean logEnable;
    private static volatile LogHandler logHandler;

    private MegrezLogUtils() {
    }

    /**
     * Receives each debug line.
     */
    public interface LogHandler {
        /**
         * Called with one debug line.
         */
        void log(String msg);
    }

    /**
     * Sets the handler that receives each debug line; null removes it.
     */
    public static void setLogHandler(LogHandler handler) {
        logHandler = handler;
    }

    /**
     * Turns the logcat output on or off.
     */
    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    /**
     * Returns whether the logcat output is on.
     */
    public static boolean isLogEnable() {
        return logEnable;
    }

    /**
     * Writes a debug line.
     */
    public static void d(String msg) {
        if (logEnable) {
            Log.d(TAG, String.valueOf(msg));
        }
        LogHandler handler = logHandler;
        if (handler != null) {
            handler.log(msg);
        }
    }

    /**
     * Writes the throwable's stack trace.
     */
    public static void log(Throwable throwable) {
        d(Log.getStackTraceString(throwable));
    }
}
