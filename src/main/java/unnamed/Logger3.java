package unnamed;

/**
 * Logging contract with per-level methods plus a level setting. Argument order varies: logError
 * and logCritical take message then tag, while logWarning and logFatal take tag first.
 */
public interface Logger3 {
    void logError(String msg, String tag, Throwable throwable);

    void logWarning(String tag, String message, Throwable error);

    void logCritical(String msg, String tag, Throwable throwable);

    void logDebug(String tag, String msg);

    boolean isLoggable(int level);

    void setLevel(int level);
    void logVerbose(String tag, String msg);
    void logFatal(String tag, String message, Throwable error);
    void logInfo(String tag, String msg);
    void logWarn(String tag, String msg);
}
