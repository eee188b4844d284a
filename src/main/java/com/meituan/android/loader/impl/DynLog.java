package com.meituan.android.loader.impl;

import android.util.Log;

/**
 * Log of the dynamic loader: each line goes to {@link android.util.Log} under the tag "DynLoader".
 */
public class DynLog {
    private static final String TAG = "DynLoader";

    private DynLog() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
