package com.sankuai.meituan.mapsdk.mapcore.utils;

import java.lang.reflect.Constructor;

/**
 * 反射工具
 */

public final class ReflectUtil {
    private final static ReflectUtil INSTANCE = new ReflectUtil();

    private ReflectUtil() {
    }

    /**
     * 通过反射调用构造方法创建实例
     * @param clsName 类名
     * @param paramType 构造参数类型
     * @param initargs 参数
     * @return The instance, or null on failure
     */
    public static Object newInstance(String clsName, Class[] paramType,
            Object... initargs) {
        // setAccessible lets private constructors be used. Any failure, such as an unknown class,
        // a wrong signature or a throwing constructor, is logged and yields null, so callers must
        // check for null.
        try {
            Class<?> cls = Class.forName(clsName);
            Constructor<?> m = cls.getDeclaredConstructor(paramType);
            m.setAccessible(true);
            return m.newInstance(initargs);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(e.toString());
        }
        return null;
    }

}
