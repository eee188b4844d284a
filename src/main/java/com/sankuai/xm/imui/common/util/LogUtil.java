package com.sankuai.xm.imui.common.util;

import android.util.Log;

/**
 * Log lines of the IM UI module, under one tag.
 */
public final class LogUtil {

    private static final String TAG = "IMUI";

    private LogUtil() {
    }

    /**
     * Writes a debug line.
     */
    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
