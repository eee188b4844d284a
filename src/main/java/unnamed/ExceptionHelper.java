package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Text forms of exceptions for the passport code's logs.
 */
public final class ExceptionHelper {

    private ExceptionHelper() {
    }

    /**
     * Returns the throwable's stack trace as text, or "" for none.
     */
    public static String toPrintMessage(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
