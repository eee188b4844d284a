/*
 * Decodes percent-encoded text with okio's Buffer. decodeRange scans for the first '%' (or '+'
 * when plusIsSpace is set). If none is found, the substring comes back without any copy into a
 * buffer. Otherwise the plain prefix is copied and writeDecoded handles the rest. Decoded bytes
 * are collected raw and read back as UTF-8, so "%C3%A9" becomes one character.
 */
package unnamed;

import okio.Buffer;

/**
 * Decodes percent-encoded data, optionally treating '+' as a space.
 *
 * <p>The UTF-8 Charset is assumed.
 */
public class UrlDecoder {

    /**
     * Decodes {@code encoded} in {@code [pos..limit)}; returns the plain substring when nothing needs decoding.
     */
    public static String decodeRange(String encoded, int pos, int limit, boolean plusIsSpace) {
        // Everything before index i is known to need no decoding, so it is copied verbatim.
        for (int i = pos; i < limit; i++) {
            char c = encoded.charAt(i);

            if (c == '%' || (c == '+' && plusIsSpace)) {
                Buffer out = new Buffer();
                out.writeUtf8(encoded, pos, i);
                writeDecoded(out, encoded, i, limit, plusIsSpace);
                return out.readUtf8();
            }
        }

        return encoded.substring(pos, limit);
    }

    public static void writeDecoded(Buffer out, String source, int pos, int limit, boolean plusIsSpace) {
        int i = pos;
        while (i < limit) {
            int c = source.codePointAt(i);
            // Needs two characters after '%' within the limit; a trailing "%4" is written
            // literally.
            if (c == '%' && i + 2 < limit) {
                int leftDigit = hexValue(source.charAt(i + 1));
                int rightDigit = hexValue(source.charAt(i + 2));
                if (leftDigit != -1 && rightDigit != -1) {
                    // Example: "%41" gives 4<<4 + 1 = 65, the byte for 'A'; i then moves 2 here
                    // and 1 below.
                    out.writeByte((leftDigit << 4) + rightDigit);
                    i += 2;
                } else {
                    // Invalid hex such as "%zz" keeps the '%', and the next characters are then
                    // read normally.
                    out.writeUtf8CodePoint(c);
                }
            } else if (c == '+' && plusIsSpace) {
                out.writeByte(' ');
            } else {
                out.writeUtf8CodePoint(c);
            }
            // Advances by two chars for a surrogate pair, so code points are never split.
            i += Character.charCount(c);
        }
    }

    /** Decodes the percent-encoded string {@code encoded}. */
    public static String decode(String encoded) {
        return decodeWithPlus(encoded, false);
    }

    public static String decodeWithPlus(String encoded, boolean plusIsSpace) {
        return decodeRange(encoded, 0, encoded.length(), plusIsSpace);
    }

    private static int hexValue(char c) {
        // Returns -1 for any non-hex character; callers use this to reject the escape.
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return -1;
    }
}
