package com.sankuai.ng.common.log;

import android.util.Log;

/**
 * The module log: each line carries a tag and its parts joined; a Throwable among the parts
 * adds its stack trace. Monitor lines are kept at info level.
 */
public final class LogHelper {
    private static final String DEFAULT_TAG = "NgLog";

    private LogHelper() {
    }

    public static void verbose(String msg) {
        verbose(DEFAULT_TAG, msg);
    }

    public static void verbose(String tag, Object... args) {
        Log.v(tag, join(args));
    }

    public static void debug(String msg) {
        debug(DEFAULT_TAG, msg);
    }

    public static void debug(String tag, Object... args) {
        Log.d(tag, join(args));
    }

    public static void info(String msg) {
        info(DEFAULT_TAG, msg);
    }

    public static void info(String tag, Object... args) {
        Log.i(tag, join(args));
    }

    public static void warn(String msg) {
        warn(DEFAULT_TAG, msg);
    }

    public static void warn(String tag, Object... args) {
        Log.w(tag, join(args));
    }

    public static void error(String msg) {
        error(DEFAULT_TAG, msg);
    }

    public static void error(String tag, Object... args) {
        Log.e(tag, join(args));
    }

    /**
     * A line for monitoring (user actions and states worth following).
     */
    public static void monitor(String tag, Object... args) {
        Log.i(tag, join(args));
    }

    private static String join(Object... args) {
        if (args == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (arg instanceof Throwable) {
                sb.append('\n').append(Log.getStackTraceString((Throwable) arg));
            } else {
                sb.append(arg);
            }
        }
        return sb.toString();
    }
}
