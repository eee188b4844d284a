package unnamed;

import android.util.Log;

/**
 * Log of the network quality monitor, written to Logcat.
 */
public class Logger13 {
    private static final String TAG = "NetMonitor";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
