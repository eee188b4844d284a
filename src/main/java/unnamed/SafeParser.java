/*
 * Turns possibly null boxed or text input into primitives, returning the caller's default instead
 * of throwing.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public final class SafeParser {

    /**
     * A null argument gives def. Otherwise the value is auto-unboxed.
     */
    public static int unboxOrDefault(Integer n, int def) {
        return n == null ? def : n;
    }

    public static double parseDoubleOrDefault(String str, double def) {
        // Emptiness is checked before and after trimming, so whitespace-only text returns def. For
        // example, " 42 " gives 42. "4.2" or "9999999999" passed to parseIntOrDefault throw
        // NumberFormatException, which is caught, so def is returned.
        if (!StringUtils.isEmpty(str)) {
            str = str.trim();
            try {
                if (!StringUtils.isEmpty(str)) {
                    // Double.parseDouble also accepts forms such as "1e3", which gives 1000.0, and
                    // "NaN".
                    return Double.parseDouble(str);
                }
            } catch (Exception ignored) {
            }
        }
        return def;
    }

    public static int parseIntOrDefault(String str, int def) {
        if (!StringUtils.isEmpty(str)) {
            str = str.trim();
            try {
                if (!StringUtils.isEmpty(str)) {
                    return Integer.parseInt(str);
                }
            } catch (Exception ignored) {
            }
        }
        return def;
    }

    public static long parseLongOrDefault(String str, long def) {
        // Values beyond the long range, such as "9223372036854775808", are caught and give def.
        if (!StringUtils.isEmpty(str)) {
            str = str.trim();
            try {
                if (!StringUtils.isEmpty(str)) {
                    return Long.parseLong(str);
                }
            } catch (Exception ignored) {
            }
        }
        return def;
    }
}
