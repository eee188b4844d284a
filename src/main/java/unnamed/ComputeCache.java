/*
 * Memoises compute(K) per key in a ConcurrentHashMap, so each key's value is computed at most once
 * and then returned from the map.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

abstract class ComputeCache<K, V> {
    private final ConcurrentHashMap<K, V> cache = new ConcurrentHashMap<>();
    private final Object lock = new Object();

    protected abstract V compute(K k);

    public V get(final K key) {
        V v;
        // API 24 and up use computeIfAbsent, which is atomic for each key; older systems use the
        // double-checked lock below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return this.cache.computeIfAbsent(key, new Function<K, V>() {
                @Override
                public V apply(K k) {
                    return ComputeCache.this.compute(k);
                }
            });
        }
        V v2 = this.cache.get(key);
        if (v2 == null) {
            // One lock serves all keys, and the second lookup inside it stops two threads from
            // both computing a missing key. compute must not return null here, because
            // ConcurrentHashMap.put throws on null values.
            synchronized (this.lock) {
                v = this.cache.get(key);
                if (v == null) {
                    v = compute(key);
                    this.cache.put(key, v);
                }
            }
            return v;
        }
        return v2;
    }
}
