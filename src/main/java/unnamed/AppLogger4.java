/*
 * Static facade over one shared LogWriter. Every method forwards to the public logger field, so
 * settings made through setFileName, setLevel or setDebugEnabled apply to every later log call
 * made through this class. The log methods pass the caller object, the format string and the
 * varargs through unchanged.
 */
package unnamed;

import java.util.Date;

public class AppLogger4 {
    /**
     * Public and not final, so any caller can swap the writer that every method below uses.
     */
    public static LogWriter logger = LogWriter.getInstance();

    public static void flush() {
        logger.flush();
    }

    public static void setFileName(String fileName) {
        // Passes null where setFileNameWithDate passes a date; LogWriter decides how the name is
        // built in each case.
        logger.setFileName(fileName, null);
    }

    public static void setFileNameWithDate(String fileName, Date now) {
        logger.setFileName(fileName, now);
    }

    public static String getLogPath() {
        return logger.getLogPath();
    }

    public static void setLevel(int debug) {
        logger.setLevel(debug);
    }

    public static void setDebugEnabled(boolean enabled) {
        logger.setDebugEnabled(enabled);
    }

    public static boolean isEnabled() {
        return logger.isEnabled();
    }

    public static String formatPrefix(String className, String methodName, String msg) {
        // Puts the class and method names in front of the message; for example ("A", "run",
        // "done") gives "A :: run : done".
        return String.format("%s :: %s : ", className, methodName) + msg;
    }

    public static void logError(Object clk, String format, Object... values) {
        logger.logError(clk, format, values);
    }

    public static void logWarning(Object clk, String format, Object... values) {
        logger.logWarning(clk, format, values);
    }

    public static void logInfo(Object clk, String format, Object... values) {
        logger.logInfo(clk, format, values);
    }

    public static void logDebug(Object clk, String format, Object... values) {
        logger.logDebug(clk, format, values);
    }

    public static void logErrorWithThrowable(Object clk, Throwable tr, String format, Object... values) {
        logger.logErrorWithThrowable(clk, tr, format, values);
    }

    public static void logThrowable(Object clk, Throwable tr) {
        logger.logThrowable(clk, tr);
    }

}
