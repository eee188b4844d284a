/*
 * Map that keeps a reverse index from each value to a key, so containsValue is a hash lookup
 * rather than a scan. put and remove update both maps. When a value loses its key, unindex rescans
 * the forward map and points the reverse entry at another key that still holds the value, or drops
 * the entry if none does. MapFactory lets subclasses choose the backing map types. When inverse is
 * set, removals of overwritten values go to it instead.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class BiMap<K, V> extends ForwardingMap<K, V> {
    protected Map<V, K> reverseMap;
    protected BiMap<V, K> inverse;

    public static class MapFactory<K, V> {
        public Map<V, K> newReverseMap() {
            return new HashMap<V, K>();
        }

        public Map<K, V> newForwardMap() {
            return new HashMap<K, V>();
        }
    }

    public BiMap() {
        this(new MapFactory<K, V>());
    }

    public BiMap(MapFactory<K, V> factory) {
        this(factory.newForwardMap(), factory.newReverseMap(), null);
    }

    protected BiMap(Map<K, V> delegate, Map<V, K> reverse, BiMap<V, K> inverse) {
        super(delegate);
        this.reverseMap = reverse;
        this.inverse = inverse;
    }

    public static <K, V> BiMap<K, V> create() {
        return new BiMap<K, V>();
    }

    @Override
    public void clear() {
        delegate.clear();
        reverseMap.clear();
    }

    @Override
    public boolean containsValue(@Nullable Object value) {
        // Correct only while reverseMap holds every value currently in delegate.
        return reverseMap.containsKey(value);
    }

    @Nullable
    @Override
    public V put(@NonNull K k, @NonNull V v) {
        V oldV = delegate.put(k, v);
        // Example: put(a,1) then put(a,2) leaves 1 without a reverse entry, unless another key
        // still maps to 1.
        if (oldV != null) {
            // 冲掉旧的那个key
            if (inverse != null) {
                inverse.remove(oldV);
            } else {
                unindex(oldV);
            }
        }
        // If another key already held v, the reverse entry moves to k, so a reverse lookup reports
        // the latest key.
        reverseMap.put(v, k);
        return oldV;
    }

    @Override
    public void putAll(@NonNull Map<? extends K, ? extends V> m) {
        for (Map.Entry<? extends K, ? extends V> entry : m.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Nullable
    @Override
    public V remove(@Nullable Object key) {
        V value = delegate.remove(key);
        unindex(value);
        return value;
    }

    /**
     * Costs a full scan of the forward map on each removal or overwrite.
     */
    private void unindex(V value) {
        // Another key that still holds the value keeps it in reverseMap.
        for (Map.Entry<K, V> entry : delegate.entrySet()) {
            // Null-safe equality, so a null value is matched as well.
            if (value == null ? entry.getValue() == null : value.equals(entry.getValue())) {
                reverseMap.put(value, entry.getKey());
                return;
            }
        }
        reverseMap.remove(value);
    }
}
