/*
 * Loads a native library through the hidden Runtime loading method by reflection, tying it to the
 * class loader of a given class. It picks the method name and argument order from the API level
 * and returns whether the invocation finished. For the three reflection failures it catches, the
 * stack trace is printed and false is returned.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NativeLibLoader {
    /**
     * The library is resolved against cls's class loader, not the caller's.
     */
    public static boolean loadNativeLibrary(String libName, Class cls) {
        boolean loaded = false;

        try {
            ClassLoader classLoader = cls.getClassLoader();
            Class runtimeClass = Runtime.getRuntime().getClass();
            Class[] parameterTypes = new Class[2];
            // The hidden Runtime loader takes its arguments in a different order depending on the API level
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                // Above API level N the method is loadLibrary0 with the loader first; older levels
                // use loadLibrary with the name first.
                parameterTypes[0] = ClassLoader.class;
                parameterTypes[1] = String.class;
                Method loadMethod = runtimeClass.getDeclaredMethod("loadLibrary0", parameterTypes);
                // Needed before invoke because the method is not public; otherwise invoke throws
                // IllegalAccessException, which is caught below.
                loadMethod.setAccessible(true);
                loadMethod.invoke(Runtime.getRuntime(), classLoader, libName);
            } else {
                parameterTypes[0] = String.class;
                parameterTypes[1] = ClassLoader.class;
                Method loadMethod = runtimeClass.getDeclaredMethod("loadLibrary", parameterTypes);
                loadMethod.setAccessible(true);
                loadMethod.invoke(Runtime.getRuntime(), libName, classLoader);
            }
            // Only reached when invoke returns normally. A missing method, an access failure, or
            // an error thrown inside the loader (wrapped in InvocationTargetException) all leave
            // this false.
            loaded = true;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return loaded;
    }
}
