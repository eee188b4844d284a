package com.sankuai.ngboss.baselibrary.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Null-safe number and boolean helpers: boxed values with a default for null, text parsed with a
 * default, and exact decimal sums for prices and percents.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    // ---- boxed values with a default ----

    public static int toInt(Integer value, int defaultValue) {
        return value == null ? defaultValue : value;
    }

    /** Same as {@link #toInt(Integer, int)}. */
    public static int toIntOrDefault(Integer value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    /** Same as {@link #toInt(Integer, int)}. */
    public static int intValue(Integer value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    /** Same as {@link #toInt(Integer, int)}. */
    public static int defaultInt(Integer value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    /** Same as {@link #toInt(Integer, int)}. */
    public static int getIntOrDefault(Integer value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    /** Same as {@link #toInt(Integer, int)}. */
    public static int intOrDefault(Integer value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    /** The number the text holds, or the default; same as {@link #parseInt(String, int)}. */
    public static int intOrDefault(String text, int defaultValue) {
        return parseInt(text, defaultValue);
    }

    public static int valueOrDefault(Integer value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int orDefault(Integer value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static long toLong(Long value, long defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static long valueOrDefault(Long value, long defaultValue) {
        return toLong(value, defaultValue);
    }

    public static long orDefault(Long value, long defaultValue) {
        return toLong(value, defaultValue);
    }

    public static long getOrDefault(Long value, long defaultValue) {
        return toLong(value, defaultValue);
    }

    public static boolean toBoolean(Boolean value, boolean defaultValue) {
        return value == null ? defaultValue : value;
    }

    /** Same as {@link #toBoolean(Boolean, boolean)}. */
    public static boolean booleanValue(Boolean value, boolean defaultValue) {
        return toBoolean(value, defaultValue);
    }

    /** Same as {@link #toBoolean(Boolean, boolean)}. */
    public static boolean booleanOrDefault(Boolean value, boolean defaultValue) {
        return toBoolean(value, defaultValue);
    }

    /** Same as {@link #toBoolean(Boolean, boolean)}. */
    public static boolean getBoolean(Boolean value, boolean defaultValue) {
        return toBoolean(value, defaultValue);
    }

    /** Same as {@link #toBoolean(Boolean, boolean)}. */
    public static boolean getOrDefault(Boolean value, boolean defaultValue) {
        return toBoolean(value, defaultValue);
    }

    // ---- text ----

    /**
     * The whole number the text holds, or the default when it is empty or not a number.
     */
    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Same as {@link #parseInt(String, int)}. */
    public static int parseIntOrDefault(String text, int defaultValue) {
        return parseInt(text, defaultValue);
    }

    /**
     * The whole number the text holds, or the default when it is empty or not a number.
     */
    public static long parseLong(String text, long defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    // ---- comparisons ----

    /**
     * Whether the boxed value is present and equals {@code other}.
     */
    public static boolean isEqual(Integer value, int other) {
        return value != null && value == other;
    }

    public static boolean isEqual(Long value, long other) {
        return value != null && value == other;
    }

    public static boolean isEqual(Boolean value, boolean other) {
        return value != null && value == other;
    }

    /**
     * Whether the two amounts are equal to within a millionth.
     */
    public static boolean isEqual(Double value, double other) {
        return value != null && Math.abs(value - other) < 0.000001;
    }

    /**
     * Whether both are null or hold the same number.
     */
    public static boolean equals(Long a, Long b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Same as {@link #equals(Long, Long)}. */
    public static boolean equalsLong(Long a, Long b) {
        return equals(a, b);
    }

    /** Same as {@link #isEqual(Boolean, boolean)}. */
    public static boolean equalsBoolean(Boolean value, boolean other) {
        return isEqual(value, other);
    }

    // ---- decimals ----

    /**
     * The exact difference of two decimal amounts (no binary rounding error).
     */
    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * The exact sum of two decimal amounts (no binary rounding error).
     */
    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * The amount with at most two decimals and no trailing zeros: 12.50 gives "12.5", 3.0 gives "3".
     */
    public static String format(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
