package com.meituan.android.common.unionid.oneid.util;

import java.lang.reflect.Method;

/**
 * Device helpers of the id SDK.
 */
public class CoreUtils {

    private CoreUtils() {
    }

    /**
     * The system property's value, read through android.os.SystemProperties; "" when it is unset
     * or cannot be read.
     */
    public static String getProp(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
