/*
 * Builds the dev support manager by reflection when enabled, and falls back to a
 * DisabledDevSupportManager when disabled or when any step of loading, constructing or casting
 * throws. The class name is assembled from a fixed package prefix and implClassName, and the
 * constructor is looked up by an exact eight-parameter signature.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.util.Map;

public class DevSupportManagerFactory {
    /**
     * Package-private and non-final, so code in this package can swap the class that gets loaded.
     */
    static String implClassName = "DevSupportManagerImpl";

    public static ReactInstanceHost createDevSupportManager(
        Context context,
        ReactInstanceDevHelper reactInstanceDevHelper,
        @Nullable String packagerPathForJSBundleName,
        boolean enableOnCreate,
        @Nullable RedBoxHandler redBoxHandler,
        @Nullable DevBundleDownloadListener devBundleDownloadListener,
        int minNumShakes,
        @Nullable Map<String, ResultListener3> customPackagerCommandHandlers) {

        if (!enableOnCreate) {
            return new DisabledDevSupportManager();
        }

        ReactInstanceHost manager = null;

        try {
            Class<?> devSupportManagerClass =
                Class.forName("com.facebook.react.devsupport." + implClassName);

            // getConstructor needs a public constructor with exactly these parameter types; a
            // mismatch throws NoSuchMethodException, which the catch below turns into the disabled
            // fallback.
            Constructor<?> constructor =
                devSupportManagerClass.getConstructor(
                    Context.class,
                    ReactInstanceDevHelper.class,
                    String.class,
                    boolean.class,
                    RedBoxHandler.class,
                    DevBundleDownloadListener.class,
                    int.class,
                    Map.class);

            // Boolean.TRUE stands in for enableOnCreate, which is always true on this path;
            // minNumShakes is autoboxed for the reflective call.
            Object instance = constructor.newInstance(
                context,
                reactInstanceDevHelper,
                packagerPathForJSBundleName,
                Boolean.TRUE,
                redBoxHandler,
                devBundleDownloadListener,
                minNumShakes,
                customPackagerCommandHandlers);

            manager = (ReactInstanceHost) instance;

        } catch (Exception e) {
            // Catching Exception also covers a ClassCastException from the cast above and any
            // exception thrown inside the constructor.
            AppLogger3.logError("", "", e);
            manager = new DisabledDevSupportManager();
        }

        return manager;
    }
}
