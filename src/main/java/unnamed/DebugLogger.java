package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;

import com.dianping.networklog.Logan;

/**
 * Debug logging of the signing and push code: to logcat only while debug output is on, and, where
 * the caller asks for it, to Logan at level 3 (the same split as {@link RiskLogger}).
 */
public class DebugLogger {
    private static boolean debugEnabled;

    /**
     * Writes to logcat only when debug output is on; toLogan decides whether the message also goes
     * to Logan at level 3.
     */
    public static void log(@NonNull String tag, @NonNull String message, boolean toLogan) {
        if (debugEnabled) {
            Log.d(tag, message);
        }
        if (toLogan) {
            Logan.w(tag + " " + message, 3);
        }
    }

    /**
     * Writes to logcat only when debug output is on.
     */
    public static void debug(@NonNull String tag, @NonNull String message) {
        log(tag, message, false);
    }
}
