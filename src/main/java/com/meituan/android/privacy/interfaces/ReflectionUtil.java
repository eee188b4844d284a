/*
 * Calls a method by name through reflection, matching parameter types from the runtime classes of
 * the arguments. For example, invokeMethod(obj, "f", 3, "a") looks up f(int, String).
 */
package com.meituan.android.privacy.interfaces;

import java.lang.reflect.Method;

public class ReflectionUtil {

    // Boxed Integer/Long arguments are matched against primitive int/long parameters.
    public static Object invokeMethod(Object target, String methodName, Object... param) throws Exception {
        Class classType = target.getClass();
        Class[] argsClass = new Class[param.length];
        for (int i = 0, j = param.length; i < j; i++) {
            // A null argument throws NullPointerException here. Only Integer and Long are turned
            // into primitives, so a Boolean argument still needs a Boolean parameter.
            argsClass[i] = param[i].getClass();
            if (argsClass[i] == Integer.class) {
                argsClass[i] = int.class;
            }
            if (argsClass[i] == Long.class) {
                argsClass[i] = long.class;
            }
        }

        // getDeclaredMethod searches only the target's own class, not superclasses, and throws
        // NoSuchMethodException when there is no exact match.
        Method method = classType.getDeclaredMethod(methodName, argsClass);
        if (!method.isAccessible()) {
            method.setAccessible(true);
        }

        // An exception thrown by the called method comes out wrapped in InvocationTargetException.
        return method.invoke(target, param);
    }

}
