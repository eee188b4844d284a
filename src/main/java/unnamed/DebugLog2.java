package unnamed;

import android.util.Log;

/**
 * Debug log of the MSI layer: writes a message to logcat under the tag "msi".
 */
public final class DebugLog2 {
    private DebugLog2() {
    }

    /** Logs the message at debug level. */
    public static void log(String message) {
        Log.d("msi", message);
    }
}
