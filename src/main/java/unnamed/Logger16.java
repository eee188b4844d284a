package unnamed;

import android.util.Log;

/**
 * Debug log of the Pike client, written to Logcat.
 */
public class Logger16 {
    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
