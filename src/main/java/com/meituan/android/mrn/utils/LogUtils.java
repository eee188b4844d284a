package com.meituan.android.mrn.utils;

import android.util.Log;

/**
 * Log-line helpers of the MRN container.
 */
public final class LogUtils {

    private LogUtils() {
    }

    /**
     * Joins a tag, a message and a throwable's stack trace into one log line, in the form
     * "tag : message" followed by the stack trace on its own lines; a null part is left out.
     */
    public static String a(String tag, String message, Throwable t) {
        StringBuilder sb = new StringBuilder();
        if (tag != null) {
            sb.append(tag).append(" : ");
        }
        if (message != null) {
            sb.append(message);
        }
        if (t != null) {
            sb.append("\r\n").append(Log.getStackTraceString(t));
        }
        return sb.toString();
    }
}
