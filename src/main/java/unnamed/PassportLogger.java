/*
 * Writes warning lines tagged Passport through Logan, prefixing each with Passport and the given
 * location. One variant runs its arguments through String.format first.
 */
package unnamed;

import com.dianping.networklog.Logan;

public class PassportLogger {

    private static final String[] TAGS = new String[]{"Passport"};

    private static String formatMessage(String source, Object... args) {
        try {
            if (args != null) {
                for (int i = 0; i < args.length; i++) {
                    // Any argument that is not a Number, String or Boolean is replaced in the
                    // array by its toString result, or by <null> when null.
                    if (!(args[i] instanceof Number) && !(args[i] instanceof String)
                            && !(args[i] instanceof Boolean)) {
                        if (args[i] == null) {
                            args[i] = "<null>";
                        } else {
                            args[i] = args[i].toString();
                        }
                    }
                }
            }
            return String.format(source, args);
        } catch (Throwable e) {
            // Any failure while formatting, such as a mismatched specifier, returns the raw source
            // after a fixed prefix instead of throwing.
            return "【格式转化错误】" + source;
        }
    }

    public static void warnWithArgs(String where, String message, Object... args) {
        Logan.w("Passport, " + where + ", " + formatMessage(message, args), 57, TAGS);
    }

    public static void warn(String where, String message, String extra) {
        Logan.w("Passport, " + where + ", " + message + ", " + extra, 57, TAGS);
    }
}
