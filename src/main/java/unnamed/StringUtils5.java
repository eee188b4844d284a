package unnamed;

import java.util.Locale;

/**
 * String helpers of the file-download code.
 */
public class StringUtils5 {

    /**
     * Formats msg with args in the English locale, so numbers in the logs read the same on every
     * device.
     */
    public static String format(String msg, Object... args) {
        return String.format(Locale.ENGLISH, msg, args);
    }
}
