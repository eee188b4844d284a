package com.sankuai.xm.log;

import android.util.Log;

import java.util.Locale;

/**
 * Log helpers of the IM SDK: lines go to the platform log under one tag.
 */
public final class LogUtils {

    private static final String TAG = "XM";

    private LogUtils() {
    }

    /**
     * Logs a line filled from its template and arguments.
     */
    public static void log(String template, Object... args) {
        String message = template;
        if (template != null && args != null && args.length > 0) {
            message = String.format(Locale.getDefault(), template, args);
        }
        Log.i(TAG, String.valueOf(message));
    }
}
