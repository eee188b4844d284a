package unnamed;

import java.util.HashMap;
import java.util.Objects;

public class LazyHashMap<K, V> extends HashMap<K, V> {
    // Returns the mapped value, computing and storing it when absent; a null result is not stored.
    public V getOrCompute(K key, MappingFunction<K, V> mappingFunction) {
        Objects.requireNonNull(mappingFunction);
        V value = get(key);
        // A key mapped to null counts as absent, so the function runs again on every call for it.
        if (value == null) {
            V computed = mappingFunction.apply(key);
            if (computed != null) {
                put(key, computed);
                return computed;
            }
        }
        return value;
    }
}
