/*
 * Null-tolerant string helpers: content equality across CharSequence types, case-insensitive
 * equality, empty and blank checks, null-safe length and trim, and a GIF check on a URL's file
 * extension.
 */
package unnamed;

import android.webkit.MimeTypeMap;

import javax.annotation.Nullable;

public final class StringUtils2 {
    /**
     * Identical references, including two nulls, are equal. Two Strings use String.equals; other
     * pairs are compared char by char after a length check, so a String and a StringBuilder with
     * the same text are equal.
     */
    public static boolean equals(CharSequence first, CharSequence second) {
        if(first == second) {
            return true;
        } else if(first != null && second != null) {
            int length = first.length();
            if(length != second.length()) {
                return false;
            } else if(first instanceof String && second instanceof String) {
                return first.equals(second);
            } else {
                for(int i = 0; i < length; ++i) {
                    if(first.charAt(i) != second.charAt(i)) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * True when MimeTypeMap finds the extension gif in the URL, in any case. A null or empty URL
     * gives false.
     */
    public static boolean isGif(String url) {
        String extension = "";
        if(isNotEmpty(url)) {
            extension = MimeTypeMap.getFileExtensionFromUrl(url);
        }

        if(isNotEmpty(extension)) {
            extension = extension.toLowerCase();
        }

        return equalsIgnoreCase("gif", extension);
    }

    public static boolean equalsIgnoreCase(String first, String second) {
        return first == null?second == null:first.equalsIgnoreCase(second);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Unlike isEmpty, this counts whitespace-only text as blank.
     */
    public static boolean isBlank(String code) {
        return code == null || code.trim().length() == 0;
    }

    /**
     * Null counts as length 0.
     */
    public static int length2(CharSequence text) {
        return text == null?0:text.length();
    }

    /**
     * Null becomes an empty string, so callers never receive null.
     */
    public static String trimToEmpty(@Nullable String text) {
        return text == null?"":text.trim();
    }
}
