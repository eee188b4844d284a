/*
 * Sends error and debug messages to Android Log under tags prefixed with "CMCC-SDK:". Nothing is
 * logged until setDebugEnabled(true) is called.
 */
package unnamed;

import android.util.Log;

public class CmccLogger {
    private static final CmccLogger instance = new CmccLogger();

    private static boolean debugEnabled = false;

    public static void logError(String tag, String msg) {
        if (debugEnabled) {
            // Appending an empty string turns a null msg into the text "null".
            Log.e(("CMCC-SDK:" + tag), msg + "");
        }
    }

    public static void logDebug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(("CMCC-SDK:" + tag), msg + "");
        }
    }

    public static void setDebugEnabled(boolean result) {
        debugEnabled = result;
    }
}
