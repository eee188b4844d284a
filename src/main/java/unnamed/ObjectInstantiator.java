package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.List;

class ObjectInstantiator {

    public static Method allocateMethod;

    public static Object unsafe;

    /**
     * Create object from unsafe
     *
     * @param clazz class of object
     * @return object that created
     */
    public static Object allocateUnsafe(Class clazz) {
        // Interfaces cannot be allocated, so they are rejected up front.
        if (clazz.isInterface()) {
            throw new RuntimeException("error");
        }
        try {
            // The Unsafe instance and method are looked up once and reused by later calls.
            if (null == allocateMethod || null == unsafe) {
                Class<?> unsafeClazz = Class.forName("sun.misc.Unsafe");
                // On runtimes without a THE_ONE field the lookup fails and is rethrown as a
                // RuntimeException.
                Field unsafeField = unsafeClazz.getDeclaredField("THE_ONE");
                unsafeField.setAccessible(true);
                unsafe = unsafeField.get(null);
                allocateMethod = unsafe.getClass().getDeclaredMethod("allocateInstance", Class.class);
            }
            // allocateInstance creates the object without running any constructor, so all fields
            // keep their default values.
            return allocateMethod.invoke(unsafe, clazz);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Create an empty object
     * Falls back to unsafe allocation when there is no default constructor
     *
     * @param clazz class of object
     * @return instance
     */
    public static Object newInstance(Class clazz) {
        Constructor<?> cons = null;
        try {
            cons = clazz.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            // Classes without a no-argument constructor fall back to allocation that runs no
            // constructor.
            return allocateUnsafe(clazz);
        }

        if (cons != null) {
            cons.setAccessible(true);
            try {
                return cons.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // Returns null when the no-argument constructor fails or throws.
        return null;
    }

    /**
     * Find arg type for collection
     *
     * @param field field
     * @return the first arg
     */
    public static Class getGenericArgType(Field field) {
        // The field must be declared with type arguments; a raw type throws ClassCastException.
        // Only the first argument is returned, e.g. List<String> gives String.
        ParameterizedType type = (ParameterizedType) field.getGenericType();
        return (Class) type.getActualTypeArguments()[0];
    }

    /**
     * Detect class implements list or not
     *
     * @param clslist class to be parsed
     * @return true if implement list interface otherwise false
     */
    public static boolean implementsList(Class clslist) {
        // Only interfaces declared directly on each class in the superclass chain are compared, so
        // an interface that merely extends List does not match.
        Class[] interfaces = clslist.getInterfaces();
        for (Class itf : interfaces) {
            if (itf == List.class) return true;
        }

        clslist = clslist.getSuperclass();
        if (clslist != null) {
            return implementsList(clslist);
        }
        return false;
    }
}
