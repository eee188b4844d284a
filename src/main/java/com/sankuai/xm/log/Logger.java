package com.sankuai.xm.log;

import android.util.Log;

/**
 * Info lines of the IM SDK, under its own tag.
 */
public final class Logger {
    private static final String TAG = "xm";

    private Logger() {
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
