/*
 * Static wrappers around android.util.Log that tag every message MtRemoteCtrl.
 */
package unnamed;

import android.util.Log;

public class RemoteLogger {
    public static void logDebug(String msg) {
        Log.d("MtRemoteCtrl", msg);
    }

    public static void logError(String msg) {
        Log.e("MtRemoteCtrl", msg);
    }

    public static void logException(Throwable t) {
        // A null message is logged as the text null.
        logError(String.valueOf(t.getMessage()));
    }
}
