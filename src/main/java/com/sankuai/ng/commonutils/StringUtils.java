package com.sankuai.ng.commonutils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * String helpers of the common modules.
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
    public static String getStackTrace(Throwable throwable) {
        return getStackTraceString(throwable);
    }

    /**
     * Same as {@link #getStackTraceString(Throwable)}.
     */
    public static String toStackTrace(Throwable throwable) {
        return getStackTraceString(throwable);
    }

    /**
     * Same as {@link #getStackTraceString(Throwable)}.
     */
    public static String formatThrowable(Throwable throwable) {
        return getStackTraceString(throwable);
    }
}
