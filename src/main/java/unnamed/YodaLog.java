/*
 * Static error logger that stays silent until enable is called. Once enabled, messages go to
 * Android's log at ERROR level under the given tag prefixed with yoda_.
 */
package unnamed;

import android.util.Log;

public final class YodaLog {

    private static boolean enabled;

    public static void logError(String tag, String message) {
        if (isEnabled()) {
            Log.println(Log.ERROR, "yoda_" + tag, message);
        }
    }

    public static void enable() {
        enabled = true;
    }

    public static void ensureEnabled(String tag, String message) {
        isEnabled();
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
