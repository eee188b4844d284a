package unnamed;

import android.util.Log;

/**
 * Debug log of the guide overlay.
 */
public final class GuideLogger {
    private GuideLogger() {
    }

    public static void log(String msg) {
        Log.d("Guide", msg);
    }
}
