/*
 * Writes info, debug and error messages to the Android log under one fixed tag.
 */
package com.sankuai.mtrasdk;

import android.util.Log;

/**
 * Logger class
 */
public class Logger2 {
    private static final String TAG = "MtRaSdk";
    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }
    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }
    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
