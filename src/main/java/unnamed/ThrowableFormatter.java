/*
 * Renders a throwable's printed stack trace into a String, and returns null for a null throwable.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ThrowableFormatter {
    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            throwable.printStackTrace(new PrintStream(stream));
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Returns whatever was written, even partial text, because closing a ByteArrayOutputStream
        // keeps its data.
        return stream.toString();
    }
}
