/*
 * Wraps android.util.Log so each call is dropped unless the static enabled flag is true, and a
 * null message is logged as the text "null".
 */
package unnamed;

import android.util.Log;

public final class Logger8 {

    /**
     * Starts false, so nothing is logged by default.
     */
    private static boolean enabled = false;

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, nullToString(message));
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            Log.e(tag, nullToString(message));
        }
    }

    public static void errorWithThrowable(String tag, String message, Throwable e) {
        if (enabled) {
            Log.e(tag, nullToString(message), e);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, nullToString(message));
        }
    }

    public static void warning(String tag, String message) {
        if (enabled) {
            Log.w(tag, nullToString(message));
        }
    }

    private static String nullToString(String string) {
        // Substitutes the text so Log never receives a null message.
        return string == null ? "null" : string;
    }
}
