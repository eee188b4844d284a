/*
 * Lazily created singleton that writes error and info messages to Android logcat under the given
 * tag, only when DebugFlags reports the held app context as debuggable; the prefix argument is
 * ignored.
 */
package unnamed;

import android.util.Log;

public final class LogcatLogger implements LogPrinter {
    private static LogcatLogger instance;

    public static LogcatLogger getInstance() {
        if (instance == null) {
            instance = new LogcatLogger();
        }
        return instance;
    }

    private LogcatLogger() {
    }

    @Override
    public void logError(String prefix, String tag, String text) {
        if (DebugFlags.isDebuggable(ContextHolder.getContext())) {
            Log.e(tag, text);
        }
    }

    @Override
    public void logInfo(String prefix, String tag, String text) {
        if (DebugFlags.isDebuggable(ContextHolder.getContext())) {
            Log.i(tag, text);
        }
    }
}
