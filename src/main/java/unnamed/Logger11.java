/*
 * Static logging helpers that forward to android.util.Log only when the message's priority is at
 * least logLevel. The overloads without a tag use the fixed default tag.
 */
package unnamed;

import android.util.Log;

/**
 * Logger工具类<br>
 * Log级别高于参数时，不输出
 */
public class Logger11 {
    /**
     * The default is above every Log priority, so nothing prints. For example, setting it to
     * Log.INFO lets info, warn and error through and suppresses debug.
     */
    public static int logLevel = Integer.MAX_VALUE;

    private static String defaultTag = "applog";

    public static void debug(String tag, String msg) {
        if (Log.DEBUG >= logLevel) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (Log.ERROR >= logLevel) {
            Log.e(tag, msg);
        }
    }

    public static void error(String msg) {
        error(defaultTag, msg);
    }

    public static void info(String tag, String msg) {
        if (Log.INFO >= logLevel) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (Log.WARN >= logLevel) {
            Log.w(tag, msg);
        }
    }

    public static void warn(String msg) {
        warn(defaultTag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        if (Log.WARN >= logLevel) {
            Log.w(tag, msg, tr);
        }
    }
}
