/*
 * Caches values through weak references, so a cached value can be garbage collected while its key
 * stays mapped until cleanup. Each value is wrapped in a WeakEntry registered with queue q; get
 * first drains that queue through expungeStaleEntries and then reads the map, while put only
 * replaces the mapping under the lock.
 */
package unnamed;

import android.support.annotation.GuardedBy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class WeakValueCache<K, V> {

    /**
     * Receives each WeakEntry once its value has been collected.
     */
    private final ReferenceQueue<V> q = new ReferenceQueue<>();

    @GuardedBy("this")
    private final HashMap<K, WeakReference<V>> map = new HashMap<>();

    /**
     * 清除已失效的键和值的映射关系。
     */
    public void expungeStaleEntries() {
        // 从 Reference 队列中拉取到失效的条目
        Reference<? extends V> r;

        while ((r = q.poll()) != null) {
            synchronized (this) {
                // 此时 r 是 WeakEntry，且其引用的值已被回收，需要在 map 中移除相关映射。
                @SuppressWarnings("unchecked")
                WeakEntry entry = (WeakEntry) r;

                // Removes only if the map still holds this exact entry, so a newer put under the
                // same key survives.
                if (map.get(entry.key) == entry) {
                    map.remove(entry.key);
                }
            }
        }
    }

    /**
     * 获取 key 对应的值。
     *
     * @param key 将要获取的键。
     * @return 键对应的值，如果不存在则返回 null。
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public V get(K key) {
        // 清除因值被 GC 而失效的条目
        expungeStaleEntries();
        synchronized (this) {
            WeakReference<V> ref = map.get(key);
            if (ref != null) {
                // Can still be null when the value was collected but its entry has not reached the
                // queue yet.
                return ref.get();
            }
            return null;
        }
    }

    /**
     * 向 map 中注册一个新的关联
     *
     * @param key   给定的键,不能为 null。
     * @param value 给定的值,不能为 null。
     */
    public void put(@NonNull K key, @NonNull V value) {
        WeakEntry weakEntry = new WeakEntry(key, value, q);
        synchronized (this) {
            map.put(key, weakEntry);
        }
    }

    private class WeakEntry extends WeakReference<V> {
        private final K key;

        public WeakEntry(K k, V v, ReferenceQueue<? super V> q) {
            super(v, q);
            key = k;
        }
    }
}
