/*
 * Logs through one shared AsyncLogger, created on first use with default DialogSettings. Debug,
 * info and error each pass an empty tag. Debug output is written only when the settings' maxCount
 * is exactly 3.
 */
package unnamed;

import android.util.Log;

public class AppLogger6 {
    private static AsyncLogger sLogger;

    public static void debug(final Object... args) {
        if (sLogger == null) {
            sLogger = new AsyncLogger(new DialogSettings());
        }

        // Info and error skip this check, so they are written whatever maxCount holds.
        if (sLogger.settings.maxCount == 3) {
            log(Log.DEBUG, "", args);
        }
    }

    private static void log(final int level, final String tag, final Object... args) {
        if (sLogger == null) {
            sLogger = new AsyncLogger(new DialogSettings());
        }

        sLogger.print(level, tag, args);
    }

    public static void error(final Object... args) {
        log(Log.ERROR, "", args);
    }

    public static void info(Object... args) {
        log(Log.INFO, "", args);
    }
}
