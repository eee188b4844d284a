package com.android.meituan.multiprocess;

import android.util.Log;

/**
 * Log of the multi-process bridge.
 */
public class IPCLog {
    private static final String TAG = "multiprocess";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
