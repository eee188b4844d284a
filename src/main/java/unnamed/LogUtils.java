package unnamed;

import android.util.Log;

/**
 * Logcat output with a debug switch: d/debug only print while debug is on, i always prints.
 */
public final class LogUtils {

    private static volatile boolean debug = false;

    private LogUtils() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }
}
