package unnamed;

import android.util.Log;

/**
 * Static log lines: a tag and parts joined into one message; a Throwable among the parts adds its
 * stack trace. Calls with a message only use the tag "NgLog".
 */
public final class LogUtils4 {
    private static final String DEFAULT_TAG = "NgLog";

    private LogUtils4() {
    }

    public static void v(String tag, Object... args) {
        Log.v(tag, join(args));
    }

    public static void d(String msg) {
        Log.d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, Object... args) {
        Log.d(tag, join(args));
    }

    public static void debug(String tag, Object... args) {
        Log.d(tag, join(args));
    }

    public static void log(String tag, Object... args) {
        Log.i(tag, join(args));
    }

    public static void info(String tag, Object... args) {
        Log.i(tag, join(args));
    }

    public static void logInfo(String tag, Object... args) {
        Log.i(tag, join(args));
    }

    public static void w(String tag, Object... args) {
        Log.w(tag, join(args));
    }

    public static void warn(String tag, Object... args) {
        Log.w(tag, join(args));
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object... args) {
        Log.e(tag, join(args));
    }

    public static void error(String tag, Object... args) {
        Log.e(tag, join(args));
    }

    /**
     * Logs a failure with its stack trace.
     */
    public static void exception(String tag, Throwable throwable) {
        Log.e(tag, Log.getStackTraceString(throwable));
    }

    /**
     * Logs a failure with a message and its stack trace.
     */
    public static void logException(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    /**
     * Logs a failure that should not happen (wtf level).
     */
    public static void f(String tag, Object... args) {
        Log.wtf(tag, join(args));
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
