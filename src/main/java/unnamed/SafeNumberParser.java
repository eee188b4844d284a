/*
 * Parses trimmed text into an int or long, returning the caller's default for null, empty, blank
 * or unparseable input. Both methods follow the same steps and differ only in the parse call.
 */
package unnamed;

import android.text.TextUtils;

public final class SafeNumberParser {

    public static int parseIntOrDefault(String value, int defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            // Trimming can leave an empty string, as with "  ", so emptiness is checked again
            // before parsing; " 42 " parses to 42.
            value = value.trim();
            try {
                if (!TextUtils.isEmpty(value)) {
                    // Text such as "12a", or "3000000000" (too large for an int), throws, and the
                    // exception is caught, so the default is returned.
                    defaultValue = Integer.parseInt(value);
                }
            } catch (Exception ex) {
            }
        }
        return defaultValue;
    }

    public static long parseLongOrDefault(String value, long defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            value = value.trim();
            try {
                if (!TextUtils.isEmpty(value)) {
                    // Out-of-range or malformed text throws, and the default is returned
                    // unchanged.
                    defaultValue = Long.parseLong(value);
                }
            } catch (Exception ex) {
            }
        }
        return defaultValue;
    }
}
