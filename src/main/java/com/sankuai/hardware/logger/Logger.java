package com.sankuai.hardware.logger;

import android.util.Log;

/**
 * Logger of the hardware tool box: writes each message to logcat, under the caller's tag or the
 * shared tag "HardwareLogger".
 */
public class Logger {

    private static final String TAG = "HardwareLogger";

    /** Logs a debug message under the given tag. */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Logs a debug message under the shared tag. */
    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    /** Logs an info message under the shared tag. */
    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    /** Logs an info message under the given tag. */
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** Logs an error message under the shared tag. */
    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    /** Logs an error message under the given tag. */
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** Logs an error with its stack trace under the shared tag. */
    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    /** Logs a message at info level under the shared tag. */
    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
