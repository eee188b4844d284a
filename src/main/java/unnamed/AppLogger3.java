package unnamed;

import android.util.Log;

/**
 * Container log facade: writes each message to the Android log under the given tag.
 */
public final class AppLogger3 {

    private AppLogger3() {
    }

    /** Logs a debug message. */
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /** Logs an info message. */
    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    /** Logs a warning. */
    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    /** Logs a warning with its cause. */
    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, String.valueOf(message), throwable);
    }

    /** Logs an info message made from a format and its arguments. */
    public static void infoFormat(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    /** Logs an error. */
    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /** Logs an error with its cause. */
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
