/*
 * Formatter that turns a Throwable into its printed stack trace. It gives an empty string for null
 * or for any chain that contains an UnknownHostException.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

class ThrowableStringConverter implements Formatter3<Throwable> {
    ThrowableStringConverter() {
    }

    public Class<Throwable> getType() {
        return Throwable.class;
    }

    public String format(Throwable throwable) {
        return stackTraceToString(throwable);
    }

    public static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        Throwable cause = throwable;
        // Unknown-host failures yield no stack trace.
        while (cause != null) {
            if (cause instanceof UnknownHostException) {
                return "";
            }
            // Walks the whole cause chain, so a wrapped UnknownHostException also gives an empty
            // string.
            cause = cause.getCause();
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        // Flushes so that all the text is in the StringWriter before it is read.
        printWriter.flush();
        return stringWriter.toString();
    }
}
