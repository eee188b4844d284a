/*
 * Two-way map kept as a forward and a reverse ConcurrentHashMap, so a key can be looked up from
 * its value as directly as a value from its key. Every method ignores null keys and values,
 * because those maps reject nulls.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BiMap2<K, V> {

    private final Map<K, V> forward = new ConcurrentHashMap<>();
    private final Map<V, K> reverse = new ConcurrentHashMap<>();

    /**
     * 清除
     */
    public void clear() {
        forward.clear();
        reverse.clear();
    }

    /**
     * 存入
     *
     * @param key   key
     * @param value value
     */
    public void put(K key, V value) {
        if (key == null || value == null) {
            return;
        }
        // Replacing a key's value drops the old value's reverse entry, but only while it still
        // points at this key. Example: put(a,1) then put(a,2) leaves a→2 and 2→a, and 1 is gone.
        V old = forward.put(key, value);
        if (old != null && !old.equals(value)) {
            reverse.remove(old, key);
        }
        reverse.put(value, key);
    }

    /**
     * 根据Key删除
     *
     * @param key key
     * @return 旧Value
     */
    public V remove(K key) {
        if (key == null) {
            return null;
        }
        V removed = forward.remove(key);
        if (removed != null) {
            // Dropping the reverse entry too keeps getKeyByValue from finding a key that has been
            // removed.
            reverse.remove(removed);
        }
        return removed;
    }

    /**
     * 根据Key获取
     *
     * @param key key
     * @return value
     */
    public V get(K key) {
        if (key == null) {
            return null;
        }
        return forward.get(key);
    }

    /**
     * 根据Value获取Key
     *
     * @param value value
     * @return key
     */
    public K getKeyByValue(V value) {
        if (value == null) {
            return null;
        }
        return reverse.get(value);
    }
}
