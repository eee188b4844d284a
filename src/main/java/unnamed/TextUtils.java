/*
 * Null-tolerant text helpers: content comparison across CharSequence types, stack-trace text, and
 * empty or blank checks.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Pattern;

public final class TextUtils {

    public static boolean contentEquals(CharSequence first, CharSequence second) {
        // The same reference, including two nulls, is equal, while exactly one null is not.
        // Lengths are compared first, String pairs use equals, and other types are compared char
        // by char, so ab and a StringBuilder holding ab match.
        if (first == second) {
            return true;
        } else if (first != null && second != null) {
            int length = first.length();
            if (length != second.length()) {
                return false;
            } else if (first instanceof String && second instanceof String) {
                return first.equals(second);
            } else {
                for(int i = 0; i < length; ++i) {
                    if (first.charAt(i) != second.charAt(i)) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            // A null throwable yields an empty string rather than an exception.
            return "";
        } else {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);

            for(Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
                cause.printStackTrace(printWriter);
            }

            printWriter.flush();
            return stringWriter.toString();
        }
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        // trim strips characters at or below the space character from both ends, so a string of
        // only spaces and tabs counts as blank.
        return text == null || text.trim().length() == 0;
    }

    private static final Pattern chinesePattern =
            Pattern.compile("[\\u0391-\\uFFE5]");


}
