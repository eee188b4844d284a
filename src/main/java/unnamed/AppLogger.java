/*
 * A static logging facade with two independent paths. The instance method log forwards to an
 * optional Logger7 with the tag wrapped in brackets. The static debug, info, warn and error
 * methods forward to a replaceable Logger3, which defaults to AndroidLogger.getInstance(). Each
 * static method first asks that logger whether its level is loggable and only then formats the
 * message and forwards it. The static logger field is the shared state: setLogger swaps it for
 * every caller, and setLevel acts on whichever logger is installed at the time.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppLogger {
    /**
     * Optional sink for the instance log method; while it is null, those calls are dropped.
     */
    @Nullable
    private static Logger7 instanceLogger;
    @NotNull
    public static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    /**
     * Fills in a defaulted throwable. When mask has bit 4 set, th becomes null before forwarding,
     * so mask 4 logs without a throwable while mask 0 passes th through.
     */
    public static void log$default(AppLogger appLogger, String tag, String message, Throwable th, int mask, Object obj) {
        if ((mask & 4) != 0) {
            th = null;
        }
        appLogger.log(tag, message, th);
    }

    public final void log(@Nullable String tag, @Nullable String message, @Nullable Throwable th) {
        // Read once into a local so that the null check and the call use the same value even if
        // the field changes between them.
        Logger7 iLogger = instanceLogger;
        if (iLogger != null) {
            // The tag is wrapped in brackets: "Net" becomes "[Net]", and a null tag becomes
            // "[null]" through string concatenation.
            iLogger.log("[" + tag + "]", message, th);
        }
    }

    /**
     * Default backend for every static method; setLogger replaces it for all callers at once.
     */
    private static Logger3 logger = AndroidLogger.getInstance();

    public static void debug(String tag, String message) {
        // The level check comes before any formatting, so a disabled level skips String.format
        // entirely. The thresholds are 3 for debug, 4 for info, 5 for warn and 6 for error.
        if (!logger.isLoggable(3)) {
            return;
        }

        logger.logDebug(tag, message);
    }

    public static void debug(String tag, String message, Object format) {
        if (!logger.isLoggable(3)) {
            return;
        }
        logger.logDebug(tag, format(message, format));
    }

    public static void debug(String tag, String message, Object format1, Object format2) {
        if (!logger.isLoggable(3)) {
            return;
        }
        logger.logDebug(tag, format(message, format1, format2));
    }

    public static void debug(String tag, String message, Object format1, Object format2, Object format3, Object format4) {
        if (!logger.isLoggable(3)) {
            return;
        }
        logger.logDebug(tag, format(message, format1, format2, format3, format4));
    }

    public static void debugWithThrowable(String tag, String message, Throwable throwable) {
        if (!logger.isLoggable(3)) {
            return;
        }
        logger.logWarning(tag, message, throwable);
    }

    public static void error(String tag, String message) {
        if (!logger.isLoggable(6)) {
            return;
        }

        logger.logError(tag, message, null);
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        if (!logger.isLoggable(6)) {
            return;
        }

        logger.logError(tag, message, throwable);
    }

    /**
     * Varargs overload. A call with only tag and message resolves to the two-argument error above
     * instead.
     */
    public static void error(String tag, String message, Object... format) {
        if (!logger.isLoggable(6)) {
            return;
        }
        logger.logError(tag, format(message, format), null);
    }

    public static void info(String tag, String message) {
        if (!logger.isLoggable(4)) {
            return;
        }

        logger.logInfo(tag, message);
    }

    public static void info(String tag, String message, Object format) {
        if (!logger.isLoggable(4)) {
            return;
        }
        logger.logInfo(tag, format(message, format));
    }

    public static void info(String tag, String message, Object format1, Object format2) {
        if (!logger.isLoggable(4)) {
            return;
        }
        logger.logInfo(tag, format(message, format1, format2));
    }

    public static void info(String tag, String message, Object format1, Object format2, Object format3) {
        if (!logger.isLoggable(4)) {
            return;
        }
        logger.logInfo(tag, format(message, format1, format2, format3));
    }

    public static void info(String tag, String message, Object format1, Object format2, Object format3, Object format4) {
        if (!logger.isLoggable(4)) {
            return;
        }
        logger.logInfo(tag, format(message, format1, format2, format3, format4));
    }

    public static void infoWithThrowable(String tag, String message, Throwable throwable) {
        if (!logger.isLoggable(4)) {
            return;
        }

        logger.logFatal(tag, message, throwable);
    }

    /**
     * Applies to whichever logger is installed when it is called.
     */
    public static void setLevel(int level) {
        logger.setLevel(level);
    }

    /**
     * Rejects null so that the static methods never call through a null logger.
     */
    public static void setLogger(Logger3 logger) {
        if (logger == null) {
            throw new IllegalArgumentException();
        }
        AppLogger.logger = logger;
    }

    /**
     * Class-tag overloads use the class's simple name, so unnamed.ShareRecord is logged as
     * ShareRecord.
     */
    public static void warn(Class<?> tag, String message) {
        if (!logger.isLoggable(5)) {
            return;
        }

        logger.logWarn(tagOf(tag), message);
    }

    public static void warn(Class<?> tag, String message, Object... format) {
        if (!logger.isLoggable(5)) {
            return;
        }

        logger.logWarn(tagOf(tag), format(message, format));
    }

    public static void warn(String tag, String message) {
        if (!logger.isLoggable(5)) {
            return;
        }

        logger.logWarn(tag, message);
    }

    public static void warn(String tag, String message, Object... format) {
        if (!logger.isLoggable(5)) {
            return;
        }

        logger.logWarn(tag, format(message, format));
    }

    public static void warnWithThrowable(String tag, String message, Throwable throwable) {
        if (!logger.isLoggable(5)) {
            return;
        }

        logger.logCritical(tag, message, throwable);
    }

    private static String format(String message, Object... format) {
        // A null Locale makes String.format apply no localization. A message with more
        // placeholders than arguments throws MissingFormatArgumentException.
        return String.format(null, message, format);
    }

    private static String tagOf(Class<?> tag) {
        return tag.getSimpleName();
    }
}
