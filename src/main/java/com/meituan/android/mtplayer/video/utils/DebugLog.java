/*
 * Wraps the Android platform logger behind one static switch so that info, debug, warn and error
 * messages, with an optional throwable, are written only while logging is on. Each method checks
 * the switch and then swaps a null message for text before passing it on.
 */
package com.meituan.android.mtplayer.video.utils;

import android.util.Log;

public final class DebugLog {
    /**
     * Defaults to false, and every logging method checks it first, so all calls are dropped until
     * it is set.
     */
    private static boolean enabled;

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, toSafeString(message));
        }
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, toSafeString(message));
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            Log.e(tag, toSafeString(message));
        }
    }

    public static void errorWithThrowable(String tag, String message,
            Throwable tr) {
        if (!enabled) {
            return;
        }
        Log.e(tag, toSafeString(message), tr);
    }

    public static void warn(String tag, String message) {
        if (enabled) {
            Log.w(tag, toSafeString(message));
        }
    }

    /**
     * The platform logger rejects a null message, so null becomes the literal text "null".
     */
    private static String toSafeString(String message) {
        return message == null ? "null" : message;
    }
}
