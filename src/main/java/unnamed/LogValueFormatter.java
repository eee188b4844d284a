package unnamed;

import android.util.Log;

import java.util.Arrays;

/**
 * Turns one argument of a log call into text: a throwable gives its stack trace, an array its
 * elements, anything else its string value ("null" for null).
 */
public class LogValueFormatter {

    public static String format(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Throwable) {
            return Log.getStackTraceString((Throwable) value);
        }
        if (value.getClass().isArray()) {
            return Arrays.deepToString(new Object[]{value}).replaceFirst("^\\[(.*)\\]$", "$1");
        }
        return String.valueOf(value);
    }
}
