package com.sankuai.ngboss.baselibrary.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Null-safe string checks and conversions.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Whether the text is null or has no characters.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Whether the text is null or only whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    /**
     * Same as {@link #isNotBlank(CharSequence)}.
     */
    public static boolean hasText(CharSequence text) {
        return isNotBlank(text);
    }

    /**
     * Whether both are null or hold the same characters.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        return a.toString().contentEquals(b);
    }

    /**
     * Same as {@link #equals(CharSequence, CharSequence)}.
     */
    public static boolean isEqual(CharSequence a, CharSequence b) {
        return equals(a, b);
    }

    /**
     * Same as {@link #equals(CharSequence, CharSequence)}.
     */
    public static boolean contentEquals(CharSequence a, CharSequence b) {
        return equals(a, b);
    }

    /**
     * Same as {@link #equals(CharSequence, CharSequence)}.
     */
    public static boolean areEqual(CharSequence a, CharSequence b) {
        return equals(a, b);
    }

    /**
     * The text of the value; empty for null.
     */
    public static String toSafeString(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Same as {@link #toSafeString(Object)}.
     */
    public static String asString(Object value) {
        return toSafeString(value);
    }

    /**
     * Same as {@link #toSafeString(Object)}.
     */
    public static String valueOf(Object value) {
        return toSafeString(value);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * The text without leading and trailing whitespace; null stays null.
     */
    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    /**
     * The trimmed text; empty for null.
     */
    public static String trimToEmpty(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * The number of characters; 0 for null.
     */
    public static int getLength(CharSequence text) {
        return text == null ? 0 : text.length();
    }

    /**
     * The text without any occurrence of the character; null stays null.
     */
    public static String removeChar(String text, char c) {
        return text == null ? null : text.replace(String.valueOf(c), "");
    }

    /**
     * The number the text holds, or null when it holds none.
     */
    public static Float toFloatOrNull(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Float.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The stack trace of a throwable as text; empty for null.
     */
    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    /**
     * Same as {@link #getStackTraceString(Throwable)}.
     */
    public static String stackTraceOf(Throwable throwable) {
        return getStackTraceString(throwable);
    }
}
