/*
 * Static Android logging gated by the threshold in debug. A call logs only when debug is at most
 * its level: 3 for debug, 4 info, 5 warn and 6 error, matching android.util.Log priorities. The
 * default Integer.MAX_VALUE silences every level, while setting debug to 3 enables them all.
 */
package unnamed;

import android.util.Log;

public class Logger10 {
    public static int debug = Integer.MAX_VALUE;

    /**
     * Default tag for the methods that take no tag parameter.
     */
    private static String tag = "nvnetwork";

    public static void debug(String message) {
        if (Logger10.debug <= 3) {
            Log.d(tag, message);
        }
    }

    public static void debugWithTag(String tag, String message) {
        if (Logger10.debug <= 3) {
            Log.d(tag, message);
        }
    }

    public static void error(String message) {
        if (Logger10.debug <= 6) {
            Log.e(tag, message);
        }
    }

    public static void errorWithTag(String tag, String message) {
        if (Logger10.debug <= 6) {
            Log.e(tag, message);
        }
    }

    public static void errorWithThrowable(String tag, String message, Throwable tr) {
        if (Logger10.debug <= 6) {
            Log.e(tag, message, tr);
        }
    }

    public static void info(String message) {
        if (Logger10.debug <= 4) {
            Log.i(tag, message);
        }
    }

    public static void warn(String message) {
        if (Logger10.debug <= 5) {
            Log.w(tag, message);
        }
    }

    /**
     * Applies the same rule as the logging methods. With debug at 4, level 4 returns true and
     * level 3 returns false.
     */
    public static boolean isLoggable(int level) {
        return level >= Logger10.debug;
    }

}
