package com.meituan.msi.log;

import android.util.Log;

/**
 * Log of the MSI bridge, written through {@link android.util.Log} under the tag "MSI".
 */
public class MsiLog {
    private static final String TAG = "MSI";

    private MsiLog() {
    }

    /**
     * Writes a debug line.
     */
    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Writes an info line.
     */
    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * Writes a warning line.
     */
    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    /**
     * Writes an error line.
     */
    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Writes a bridge request (its text form) as a debug line.
     */
    public static void logRequest(Object request) {
        Log.d(TAG, "request: " + request);
    }
}
