package com.sankuai.ngboss.baselibrary.utils;

/**
 * Boolean helpers that take values which may be null or not boolean at all.
 */
public final class BooleanUtils {

    private BooleanUtils() {
    }

    /**
     * Whether the value is the boolean true.
     */
    public static boolean isTrue(Object value) {
        return Boolean.TRUE.equals(value);
    }

    /**
     * The value, or {@code defaultValue} when it is null.
     */
    public static boolean toBoolean(Boolean value, boolean defaultValue) {
        return value == null ? defaultValue : value;
    }
}
