package unnamed;

import java.lang.reflect.Constructor;

/**
 * Creates service instances by class name for the service registry.
 */
public final class InstanceFactory {
    private InstanceFactory() {
    }

    /**
     * Loads the class through the loader and calls the first public constructor whose parameters
     * take the given arguments (none when params is null or empty). Returns null when the class is
     * missing, has no such constructor or the constructor throws.
     */
    public static Object newInstance(ClassLoader cl, String className, Object... params) {
        Object[] args = params == null ? new Object[0] : params;
        try {
            Class<?> clazz = Class.forName(className, true, cl != null ? cl : InstanceFactory.class.getClassLoader());
            for (Constructor<?> constructor : clazz.getConstructors()) {
                if (accepts(constructor.getParameterTypes(), args)) {
                    return constructor.newInstance(args);
                }
            }
        } catch (Exception | LinkageError e) {
            ServiceRegistry2.reportError(e);
        }
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) {
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!wrap(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }
}
