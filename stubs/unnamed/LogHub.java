// Stand-in for the IM SDK's log hub (the IM SDK is not in this build): it writes to the Android log.
package unnamed;

import android.util.Log;

/**
 * Tagged logging for the IM SDK's modules; messages are format strings for the arguments.
 */
public final class LogHub {
    private static final LogHub INSTANCE = new LogHub();

    private LogHub() {
    }

    public static LogHub getInstance() {
        return INSTANCE;
    }

    public void verbose(String tag, String message, Object... args) {
        Log.v(tag, LogFormatter.format(null, message, args));
    }

    public void debug(String tag, String message, Object... args) {
        Log.d(tag, LogFormatter.format(null, message, args));
    }

    public void info(String tag, String message, Object... args) {
        Log.i(tag, LogFormatter.format(null, message, args));
    }

    public void warn(String tag, String message, Object... args) {
        Log.w(tag, LogFormatter.format(null, message, args));
    }

    /** Logs a caught throwable under the hub's own tag. */
    public static void e(Throwable throwable) {
        Log.e("LogHub", String.valueOf(throwable), throwable);
    }

    /** Logs a caught exception under the hub's own tag; the same as {@link #e}. */
    public static void logException(Throwable throwable) {
        e(throwable);
    }

    /** Logs an error line under the hub's own tag. */
    public static void logError(String message) {
        Log.e("LogHub", message);
    }

    /** Logs an error with its throwable (either may be null). */
    public void error(String tag, Throwable throwable, String message, Object... args) {
        Log.e(tag, LogFormatter.format(null, message, args), throwable);
    }

    /** Logs a caught throwable under the hub's own tag; the same as {@link #e}. */
    public static void error(Throwable throwable) {
        e(throwable);
    }

    /** Logs an error with its throwable under the hub's own tag. */
    public static void error(Throwable throwable, String message, Object... args) {
        Log.e("LogHub", LogFormatter.format(null, message, args), throwable);
    }

    /** Prints a debug line under the hub's own tag. */
    public static void print(String message, Object... args) {
        Log.d("LogHub", LogFormatter.format(null, message, args));
    }
}
