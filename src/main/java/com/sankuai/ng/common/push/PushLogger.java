package com.sankuai.ng.common.push;

import android.util.Log;

/**
 * Log of the push code, written through {@link android.util.Log} with the caller's tag.
 */
public class PushLogger {

    private PushLogger() {
    }

    /**
     * Writes a debug line.
     */
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Writes an info line.
     */
    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Writes an info line with the text form of the message.
     */
    public static void logInfo(String tag, Object msg) {
        info(tag, String.valueOf(msg));
    }

    /**
     * Writes a warning line.
     */
    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * Writes a warning line with the throwable's stack trace.
     */
    public static void warn(String tag, String msg, Throwable throwable) {
        Log.w(tag, String.valueOf(msg), throwable);
    }

    /**
     * Same as {@link #warn(String, String)}.
     */
    public static void logWarn(String tag, String msg) {
        warn(tag, msg);
    }

    /**
     * Writes an error line.
     */
    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Writes an error line with the throwable's stack trace.
     */
    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }

    /**
     * Same as {@link #error(String, String)}.
     */
    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    /**
     * Same as {@link #error(String, String, Throwable)}.
     */
    public static void logError(String tag, String msg, Throwable throwable) {
        error(tag, msg, throwable);
    }
}
