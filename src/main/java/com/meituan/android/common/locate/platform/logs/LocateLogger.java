package com.meituan.android.common.locate.platform.logs;

import android.util.Log;

/**
 * Log of the location SDK: each line goes to {@link android.util.Log} under the tag "Locate".
 */
public class LocateLogger {
    private static final String TAG = "Locate";

    private LocateLogger() {
    }

    /**
     * Writes the message at info level.
     */
    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * Writes the message at the given level (1 debug, 2 info, 3 warning and above).
     */
    public static void log(String msg, int level) {
        String text = String.valueOf(msg);
        if (level <= 1) {
            Log.d(TAG, text);
        } else if (level == 2) {
            Log.i(TAG, text);
        } else {
            Log.w(TAG, text);
        }
    }
}
