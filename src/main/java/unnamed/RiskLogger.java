/*
 * Writes risk messages under a fixed tag prefix. They go to Android's log at error level when
 * debugEnabled is set, and to the Logan log when the debug argument is true.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;

import com.dianping.networklog.Logan;

public class RiskLogger {
    private static final String TAG_ERROR = "\u3010RISK\u3011MAPI-- ";
    private static boolean debugEnabled;

    public static void logRisk(@NonNull String tag, @NonNull String message, boolean debug) {

        if (isDebugEnabled()) {
            Log.e(TAG_ERROR + tag, message);
        }

        // The debug argument, not debugEnabled, decides the second write, so each output is
        // controlled independently.
        if (!debug) {
            return;
        }

        Logan.w(TAG_ERROR + tag + " " + message, 3);
    }

    private static boolean isDebugEnabled() {
        return debugEnabled;
    }

}
