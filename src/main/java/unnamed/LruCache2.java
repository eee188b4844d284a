package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache that holds strong references to a limited number of values. Each time a value is accessed, it is moved to the head of a queue. When a value is
 * added to a full cache, the value at the end of that queue is evicted and may become eligible for garbage collection.
 */
public class LruCache2<T, Y> {

    /**
     * accessOrder is true: get and put move a key to the end of iteration order, so the first
     * entry is the least recently used and goes first. 100 is only the initial capacity.
     */
    private final LinkedHashMap<T, Y> map = new LinkedHashMap<>(100, 0.75f, true);

    /**
     * 当前大小
     */
    private int currentSize = 0;

    /**
     * 初始大小
     */
    private final int initialSize;

    /**
     * 最大大小
     */
    private int maxSize;

    /**
     * Constructor for LruCache.
     *
     * @param size The maximum size of the cache, the units must match the units used in {@link #getItemSize(Object)}
     */
    public LruCache2(int size) {
        this.initialSize = size;
        maxSize = size;
    }

    /**
     * Puts an item into the cache. If the item's size is not below maxSize, it is evicted right away and not cached. Otherwise the cache is
     * trimmed to maxSize after adding the item.
     *
     * @param key  key of the entry
     * @param item value of the entry
     * @return Previous value if any
     */
    public Y put(T key, Y item) {
        final int itemSize = getItemSize(item);
        // An item as large as maxSize is rejected as well and reported through entryEvicted; an
        // existing entry for the key stays in the map.
        if (itemSize >= maxSize) {
            entryEvicted(key, item);
            return null;
        }

        Y result = map.put(key, item);
        if (item != null) {
            currentSize += getItemSize(item);
        }

        // Replacing a key adds the new size and subtracts the old one, e.g. sizes 2 then 3 change
        // currentSize by +1.
        if (result != null) {
            currentSize -= getItemSize(result);
        }
        trimToMaxSize();
        return result;
    }

    public Y remove(T key) {
        Y value = map.remove(key);
        if (value != null) {
            currentSize -= getItemSize(value);
        }
        return value;
    }

    /**
     * Evicts least recently used entries until the total size is at most {@code size}.
     */
    protected void trimToSize(int size) {
        // With unit sizes and maxSize 3, a fourth distinct key evicts the least recently used
        // entry.
        while (currentSize > size) {
            Map.Entry<T, Y> last;
            // Relies on currentSize matching the summed sizes of the entries in the map.
            last = map.entrySet().iterator().next();
            final Y toRemove = last.getValue();
            currentSize -= getItemSize(toRemove);
            final T key = last.getKey();
            map.remove(key);
            entryEvicted(key, toRemove);
        }
    }

    private void trimToMaxSize() {
        trimToSize(maxSize);
    }

    /**
     * Clear the cache.
     */
    public void evictAll() {
        // Every entry passes through entryEvicted.
        trimToSize(0);
    }

    /**
     * Get an item in the cache.
     */
    public Y get(T key) {
        // Counts as an access and moves the key to the end of the order.
        return map.get(key);
    }

    /**
     * Returns an aggregate entry size.
     */
    public int size() {
        return currentSize;
    }

    /**
     * Returns an entry size; subclasses may override.
     */
    protected int getItemSize(Y item) {
        // Overrides must return the same size for an item while it is cached, since removal
        // subtracts a freshly computed size.
        return 1;
    }

    /**
     * A callback called whenever an item is evicted from the cache. Subclasses can override.
     *
     * @param key  The key of the entry that was evicted
     * @param item The value of the entry that was evicted
     */
    protected void entryEvicted(T key, Y item) {
    }
}
