/*
 * Creates an object from a class name through reflection, using the declared constructor with the
 * given parameter types even when that constructor is not public. Any failure, such as a missing
 * class or a constructor that throws, is printed, logged through MtMapLogger and turned into a
 * null result.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ReflectionFactory {
    private static final ReflectionFactory instance = new ReflectionFactory();
    public static Object newInstance(String className, Class[] pTypes, Object... pValues) {
        try {
            Class classType = Class.forName(className);
            Constructor constructor = classType.getDeclaredConstructor(pTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(pValues);
        } catch (Exception e) {
            e.printStackTrace();
            MtMapLogger.logError(e.toString());
        }
        return null;
    }

    private ReflectionFactory() {}
}
