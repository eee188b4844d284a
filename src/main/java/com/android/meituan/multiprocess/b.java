package com.android.meituan.multiprocess;

import android.util.Log;

/**
 * Log of the multi-process bridge.
 */
public class b {
    private static final String TAG = "multiprocess";

    public static void b(String msg) {
        Log.e(TAG, msg);
    }
}
