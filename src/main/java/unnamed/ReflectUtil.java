/*
 * Calls a method by name through reflection, including private methods, and returns its result
 * cast to the caller's type. Lookup and invocation failures are printed and turned into a null
 * return. A null result can therefore mean failure, or a method that returned null or void.
 */
package unnamed;

import android.support.annotation.RestrictTo;

import java.lang.reflect.Method;

/**
 * 反射工具类
 */
public class ReflectUtil {


    /**
     * 反射调用方法
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static <T> T invokeMethodByName(String clazz, String methodName, Object receiver, Class<?>[] parameterTypes, Object[] parameters) throws ClassNotFoundException {
        // Only ClassNotFoundException from Class.forName reaches the caller; every later failure
        // is swallowed by invokeMethod.
        return invokeMethod(Class.forName(clazz), methodName, receiver, parameterTypes, parameters);
    }

    public static <T> T invokeMethod(Class clazz, String methodName, Object receiver,
            Class<?>[] parameterTypes,
            Object[] parameters) {
        Method method = null;
        try {
            if (null != clazz) {
                // getDeclaredMethod searches only clazz itself, not its superclasses, and needs an
                // exact match on parameter types.
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (method != null) {
            try {
                method.setAccessible(true);
                // For a static method the receiver may be null. Because the cast is unchecked, a
                // wrong T fails only at the caller's assignment.
                return (T) method.invoke(receiver, parameters);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return null;
    }

}
