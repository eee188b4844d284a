package com.meituan.mmp.lib.trace;

import android.util.Log;

/**
 * Log of the mini-program container: each call writes through {@link android.util.Log} with the
 * caller's tag.
 */
public class TraceLogger {
    private static final String DEFAULT_TAG = "MMP";

    private TraceLogger() {
    }

    /**
     * Writes the parts, joined by spaces, at info level.
     */
    public static void log(String tag, Object... parts) {
        Log.i(tagOf(tag), join(parts));
    }

    /**
     * Writes the message at debug level.
     */
    public static void debug(String tag, String msg) {
        Log.d(tagOf(tag), String.valueOf(msg));
    }

    /**
     * Writes the message at info level.
     */
    public static void info(String tag, String msg) {
        Log.i(tagOf(tag), String.valueOf(msg));
    }

    /**
     * Writes the message at warning level.
     */
    public static void warn(String tag, String msg) {
        Log.w(tagOf(tag), String.valueOf(msg));
    }

    /**
     * Writes the message at error level.
     */
    public static void error(String tag, String msg) {
        Log.e(tagOf(tag), String.valueOf(msg));
    }

    /**
     * Writes the message and the throwable's stack trace at error level.
     */
    public static void error(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable throwable) {
        Log.e(DEFAULT_TAG, String.valueOf(msg), throwable);
    }

    /**
     * Writes the throwable's stack trace at error level.
     */
    public static void error(Throwable throwable) {
        Log.e(DEFAULT_TAG, "", throwable);
    }

    /**
     * Returns the throwable's stack trace as text.
     */
    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    private static String tagOf(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * Info-level log under a short name.
     */
    public static class Info {
        private Info() {
        }

        /**
         * Same as {@link TraceLogger#info(String, String)}.
         */
        public static void log(String tag, String msg) {
            TraceLogger.info(tag, msg);
        }
    }
}
