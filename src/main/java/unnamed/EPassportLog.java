/*
 * Formats login, SMS and error events as text and hands each string to one shared logger. The
 * logger is picked once, when the class initializes: a debug logger if
 * EPassportSdkManager.isDebug() is true at that moment, otherwise a release logger. Later changes
 * to the debug flag therefore have no effect.
 */
package unnamed;

import com.meituan.epassport.base.EPassportSdkManager;

import java.io.PrintWriter;
import java.io.StringWriter;

public class EPassportLog {

    private static TextCallback logger;

    static {
        if (EPassportSdkManager.isDebug()) {
            logger = new EpassportLogger();
        } else {
            logger = new ReleaseLogger();
        }
    }

    /**
     * A null throwable logs only the tag line. A ServerException adds its error message, and any
     * other throwable adds its full stack trace instead.
     */
    public static void logError(String tag, Throwable e) {
        StringBuilder builder = new StringBuilder();
        builder.append(tag).append(":\n");
        if (e != null) {
            builder.append("class:").append(e.getClass().getName()).append("\n");
            // No line break follows the message, so the errorMsg text or the stack trace starts on
            // the same line.
            builder.append("message:").append(e.getMessage());
            if (e instanceof ServerException) {
                builder.append("errorMsg:").append(((ServerException) e).getErrorMessage());
            } else {
                final StringWriter writer = new StringWriter();
                final PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);
                builder.append(writer.toString());
            }
        }
        logger.accept(builder.toString());
    }

    public static void logMessage(String tag, String message) {
        logger.accept(tag + ":" + message);
    }

    /**
     * A param of 1 is logged as account; every other value, including 0 and negative values, is
     * logged as mobile.
     */
    public static void logLoginStart(int param) {
        logger.accept("epassport start login, type:" + (param == 1 ? "account" : "mobile"));
    }

    public static void logLoginSuccess(int param) {
        logger.accept("epassport login success, type:" + (param == 1 ? "account" : "mobile"));
    }

    /**
     * Every part ends with a line break, and no stack trace is written, even for exceptions that
     * are not ServerException.
     */
    public static void logLoginFailed(int param, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append("epassport login failed, type:")
                .append((param == 1 ? "account" : "mobile"))
                .append("\n");
        if (throwable != null) {
            builder.append("class:").append(throwable.getClass().getName()).append("\n");
            builder.append("message:").append(throwable.getMessage()).append("\n");
            if (throwable instanceof ServerException) {
                builder.append("errorMsg:").append(((ServerException) throwable).getErrorMessage()).append("\n");
            }
        }
        logger.accept(builder.toString());
    }

    /**
     * Same layout as logError, but without a tag line or a stack trace.
     */
    public static void logSmsFailed(Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append("epassport send sms failed").append("\n");
        if (throwable != null) {
            builder.append("class:").append(throwable.getClass().getName()).append("\n");
            builder.append("message:").append(throwable.getMessage());
            if (throwable instanceof ServerException) {
                builder.append("errorMsg:").append(((ServerException) throwable).getErrorMessage());
            }
        }
        logger.accept(builder.toString());
    }

    public static void logSmsSuccess() {
        logger.accept("epassport send sms success");
    }
}
