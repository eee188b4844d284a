/*
 * Maps a base class to an implementation in a ConcurrentHashMap; lookups see the mappings only
 * while the enabled flag is set or DebugUtils.isDebuggable accepts the context.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public class ClassMappingRegistry {
    private static ConcurrentHashMap<Class<?>, Class<?>> classMappings = new ConcurrentHashMap<>();
    private static volatile boolean enabled = false;

    public interface RegistrableMarker {}

    public static void register(Class<?> base, Class<?> impl) {
        if (base == null || impl == null ) {
            return;
        }

        // Registration is silently ignored unless impl implements RegistrableMarker and is a
        // subtype of base; a later register for the same base replaces the earlier impl.
        if (!RegistrableMarker.class.isAssignableFrom(impl)) {
            return;
        }

        if (!base.isAssignableFrom(impl)) {
            return;
        }

        classMappings.put(base, impl);
    }

    public static Class<?> resolve(Context context, Class<?> base) {
        if (!isRegistered(context, base)) {
            return null;
        }
        return classMappings.get(base);
    }

    public static boolean isRegistered(Context context, Class<?> base) {
        return base != null &&
                (enabled || DebugUtils.isDebuggable(context)) &&
                classMappings.containsKey(base);
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
