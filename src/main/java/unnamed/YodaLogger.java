/*
 * Logs tagged messages under a YODA prefix, to logcat when debugging is enabled and to Logan on
 * request.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;

import com.dianping.networklog.Logan;

public class YodaLogger {
    private static boolean debugEnabled = false;

    public static void logYoda(@NonNull String tag, @NonNull String message, boolean reportToCat) {
        if (isDebugEnabled()) {
            Log.e("【YODA】" + tag, message);
        }
        // Logan gets the message only when reportToCat is true.
        if (!reportToCat) {
            return;
        }
        Logan.w("【YODA】" + tag + " " + message, 3);
    }

    private static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
