/*
 * Registry of ResourceProviders keyed by a pair of requested and desired classes. get falls back
 * to DefaultResourceProvider.get() when no pair matches.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ConverterRegistry {

    // Reused lookup key; access is synchronized on the key itself
    private static final ClassPairKey sharedKey = new ClassPairKey();
    private final Map<ClassPairKey, ResourceProviders<?, ?>> converters = new HashMap<>();

    public <T, Z> ResourceProviders<T, Z> get(Class<T> requestedClass, Class<Z> desiredClass) {
        // The shared key is static and changed before each lookup, so the lock covers all
        // registries. It keeps two threads from overwriting each other's pair mid-lookup.
        synchronized (sharedKey) {
            sharedKey.set(requestedClass, desiredClass);
            ResourceProviders<T, Z> result = (ResourceProviders<T, Z>) converters.get(sharedKey);
            return result == null ? DefaultResourceProvider.get() : result;
        }
    }

    public <T, Z> void put(Class<T> requestedClass, Class<Z> desiredClass, ResourceProviders<T, Z> converter) {
        // Registration uses a new key because the shared key changes on every get.
        converters.put(new ClassPairKey(requestedClass, desiredClass), converter);
    }
}
