package unnamed;

import com.meituan.mmp.lib.trace.TraceLogger;

import java.lang.reflect.Method;

public final class ReflectionUtils2 {

    /**
     * The Class object is cast to T without a check, so a wrong T fails only where the caller uses
     * it. A missing class is logged and rethrown as RuntimeException.
     */
    public static <T> T loadClassUnchecked(String className) {
        Class<?> classObj;
        try {
            classObj = Class.forName(className);
            return (T) classObj;
        } catch (ClassNotFoundException e) {
            TraceLogger.error("getClassUnchecked: " + className, e);
            throw new RuntimeException(e);
        }
    }

    /**
     * getMethod finds only public methods, including inherited ones. If none matches, the stack
     * trace is printed and null is returned.
     */
    public static Method getMethodSafely(Class<?> clazz, String method,  Class<?>... parameterType) {
        try {
            return clazz.getMethod(method, parameterType);
        } catch (NoSuchMethodException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Invokes a method declared in clazz on the instance, matched by name and parameter types; non-public methods are made accessible. Returns null if the method cannot be found or invoked.
     *
     * 以某个类实例，反射调用 clazz 中声明的方法，按方法名和参数类型匹配，非public方法也会被调用；找不到或调用失败时返回null
     *
     * @param clazz
     * @param method
     * @param instance
     * @param parameterType
     * @param args
     */
    public static <T> T invokeDeclaredMethod(Class clazz, String method,
                                             Object instance, Class<?>[] parameterType, Object[] args) {
        if (instance == null) {
            throw new IllegalArgumentException("instance cannot be null");
        }

        Method m = null;
        try {
            // A null clazz gives a null result. getDeclaredMethod finds only methods declared
            // directly in clazz, not inherited ones.
            m = clazz != null  ? clazz.getDeclaredMethod(method, parameterType) : null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (m != null) {
            try {
                m.setAccessible(true);
                T result = (T) m.invoke(instance, args);
                return result;
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

}
