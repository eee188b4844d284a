/*
 * Reflection helpers that print failures and return null, except forName, which logs and rethrows
 * unchecked.
 */
package com.meituan.mmp.lib.utils;

import com.meituan.mmp.lib.trace.TraceLogger;

import java.lang.reflect.Method;

public final class ReflectionUtils {

    /**
     * Finds a method declared directly on clazz (inherited ones are not searched), forces it
     * accessible and invokes it. A null clazz, a missing method or a failed call all return null,
     * the same as a method that returns null. The cast to T is unchecked, so a wrong T fails at
     * the caller.
     */
    public static <T> T invokeMethod(Class clazz, String methodName, Object instance, Class<?>[] paramsType, Object[] params) {
        if (instance == null) {
            throw new IllegalArgumentException("instance cannot be null");
        }
        Method method = null;
        try {
            if (clazz != null) {
                method = clazz.getDeclaredMethod(methodName, paramsType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (method != null) {
            try {
                method.setAccessible(true);
                return (T) method.invoke(instance, params);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Searches public methods, including inherited ones; returns null if none matches.
     */
    public static Method getPublicMethod(Class<?> clazz, String methodName, Class<?>... paramsType) {
        try {
            return clazz.getMethod(methodName, paramsType);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Casts the Class object itself to T. A missing class is logged and rethrown as a
     * RuntimeException.
     */
    public static <T> T forName(String className) {
        try {
            return (T) Class.forName(className);
        } catch (ClassNotFoundException e) {
            TraceLogger.error("getClassUnchecked: " + className, e);
            throw new RuntimeException(e);
        }
    }
}
