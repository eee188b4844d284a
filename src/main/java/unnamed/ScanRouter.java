package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Switches the scan page between its modes.
 */
public final class ScanRouter {
    private static final String TAG = "ScanRouter";

    private ScanRouter() {
    }

    /**
     * Enters AR scanning for the page opened from the source; the AR engine is not in this build, so the page keeps
     * scanning codes.
     */
    public static void enterArMode(Activity activity, String source) {
        Log.i(TAG, "AR mode is not available, scanning codes (from " + source + ")");
    }
}
