/*
 * Looks up and calls methods, and sets fields, by name through reflection, treating boxed and
 * primitive parameter types as equal. The convenience methods take the class from the object and
 * delegate to invokeMethod or setFieldOn. invokeMethod builds the parameter types from its
 * arguments and hands them to findMethod.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * 反射工具类
 */
public class ReflectionUtils3 {

    /**
     * 根据方法名与参数类型查找方法，支持基本数据类型的转换，例如Integer类型参数可以查找int类型的参数的方法。
     */
    public static Method findMethod(Class<?> cls, String name, Class<?>... parameterTypes)
            throws Exception {
        if (cls == null) {
            throw new IllegalArgumentException("type cannot be null");
        }

        Method method;
        int parameterCount = parameterTypes.length;
        // With no parameter types, getDeclaredMethod looks for an exact zero-argument match and
        // throws NoSuchMethodException itself.
        if (parameterCount == 0) {
            method = cls.getDeclaredMethod(name);
        } else {
            method = null;

            // Only methods declared on cls are searched, not inherited ones. The first one with
            // the same name and count whose parameters all match is taken, in the order
            // getDeclaredMethods returns them.
            for (Method dcm : cls.getDeclaredMethods()) {
                Class<?>[] dcpts = dcm.getParameterTypes();
                if (dcm.getName().equals(name) && dcpts.length == parameterCount) {

                    int i = 0;
                    for (; i < parameterCount; i++) {
                        // A parameter matches if it is the boxed or primitive twin of the given
                        // type, or a supertype of it. For example, an Integer argument matches an
                        // int or a Number parameter.
                        if (isAssignablePrimitive(dcpts[i], parameterTypes[i]) || dcpts[i]
                                .isAssignableFrom(parameterTypes[i])) {
                        } else {
                            break;
                        }
                    }

                    if (i == parameterCount) {
                        method = dcm;
                        break;
                    }
                }
            }
        }

        if (method == null) {
            // For example, name "foo" with Integer gives a message of foo(class
            // java.lang.Integer).
            String args = Arrays.toString(parameterTypes).replace("[", "(").replace("]", ")");
            throw new NoSuchMethodException(name + args);
        }

        return method;
    }


    /**
     * 反射调用目标方法
     *
     * @param cls     class
     * @param object  object
     * @param name    method name
     * @param args    method params
     * @param <T>     result type
     */
    @SuppressWarnings("unchecked")
    public static <T> T invokeMethod(Class<?> cls, Object object, String name, Object... args)
            throws Exception {
        // When both cls and object are null, findMethod throws IllegalArgumentException. A null
        // object with a class given invokes the method with no receiver, which works for static
        // methods.
        if (object != null && cls == null) {
            cls = object.getClass();
        }

        int argCount = args.length;
        Class<?>[] parameterTypes = new Class<?>[argCount];
        for (int i = 0; i < argCount; i++) {
            // Each argument's runtime class is read here, so every argument must be non-null.
            parameterTypes[i] = args[i].getClass();
        }

        Method method = findMethod(cls, name, parameterTypes);
        method.setAccessible(true);
        return ((T) method.invoke(object, args));
    }


    /**
     * Covers only the int, float, long, byte, double and boolean pairs, in either direction; equal
     * types also match.
     */
    private static boolean isAssignablePrimitive(Class<?> pt1, Class<?> pt2) {
        if (pt1 == pt2) {
            return true;
        }

        if ((pt1 == Integer.class && pt2 == Integer.TYPE) || (pt2 == Integer.class
                && pt1 == Integer.TYPE)) {
            return true;
        }

        if ((pt1 == Float.class && pt2 == Float.TYPE) || (pt2 == Float.class
                && pt1 == Float.TYPE)) {
            return true;
        }

        if ((pt1 == Long.class && pt2 == Long.TYPE) || (pt2 == Long.class && pt1 == Long.TYPE)) {
            return true;
        }

        if ((pt1 == Byte.class && pt2 == Byte.TYPE) || (pt2 == Byte.class && pt1 == Byte.TYPE)) {
            return true;
        }

        if ((pt1 == Double.class && pt2 == Double.TYPE) || (pt2 == Double.class
                && pt1 == Double.TYPE)) {
            return true;
        }

        return (pt1 == Boolean.class && pt2 == Boolean.TYPE) || (pt2 == Boolean.class
                && pt1 == Boolean.TYPE);
    }

    /**
     * 通过反射设置对象的属性值，未指定类型时使用对象自身的类型
     */
    public static void setFieldOn(Class<?> cls, Object object, String name, Object value)
            throws Exception {
        // Either cls or object must be non-null, or the lookup below has no class. Only fields
        // declared on that class are found.
        if (object != null && cls == null) {
            cls = object.getClass();
        }

        Field field =
                cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(object, value);
    }

    /**
     * 对象的API调用
     */
    public static <T> T invokeOnObject(Object object, String api, Object... args)
            throws Exception {
        return ReflectionUtils3.invokeMethod(null, object, api, args);
    }

    /**
     * 设置对象的属性值，类型取自对象本身
     */
    public static void setFieldValue(Object object, String name, Object value)
            throws Exception {
        ReflectionUtils3.setFieldOn(null, object, name, value);
    }
}
