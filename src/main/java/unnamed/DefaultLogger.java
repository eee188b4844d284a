package unnamed;

import android.util.Log;

/**
 * The error logger in use until another is set: writes to Logcat under one tag at the message's
 * level (MONITOR as info); OFF writes nothing.
 */
public final class DefaultLogger implements ErrorLogger2 {

    public static final DefaultLogger INSTANCE = new DefaultLogger();

    private static final String TAG = "ErrorLogger";

    private DefaultLogger() {
    }

    @Override
    public void logError(LogLevel level, String errorMessage) {
        switch (level) {
            case VERBOSE:
                Log.v(TAG, errorMessage);
                break;
            case DEBUG:
                Log.d(TAG, errorMessage);
                break;
            case INFO:
            case MONITOR:
                Log.i(TAG, errorMessage);
                break;
            case WARN:
                Log.w(TAG, errorMessage);
                break;
            case ERROR:
                Log.e(TAG, errorMessage);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isEnabled(LogLevel level) {
        return level != LogLevel.OFF;
    }

    @Override
    public void logFormatted(LogLevel level, String format, Object... params) {
        logError(level, String.format(format, params));
    }
}
