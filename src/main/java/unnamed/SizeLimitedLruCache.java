/*
 * In-memory cache bounded by a total size, where each value's size comes from the overridable
 * sizeOf (1 by default, making the limit an entry count). The LinkedHashMap runs in access order,
 * so get and put move a key to the end and eviction takes entries from the front, the least
 * recently used. put adds the new size, subtracts any replaced entry's size, then trims.
 * Evictions, rejected oversized puts and replacement by an unequal value go to entryRemoved;
 * remove does not. Public methods hold the instance lock.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一个lru 的内存中的key-value 缓存方式
 * @param <T> 主键类型
 * @param <Y> 对象类型
 */
public class SizeLimitedLruCache<T, Y> {

    /**
     * The third argument, true, selects access order; 100 and 0.75 are only the starting capacity
     * and load factor.
     */
    private final Map<T, Entry2<Y>> entries = new LinkedHashMap<>(100, 0.75f, true);
    private final long initialMaxSize;
    private int maxSize;
    private int currentSize;

    public SizeLimitedLruCache(int size) {
        this.initialMaxSize = size;
        maxSize = size;
    }

    @Nullable
    public synchronized Y get(@NonNull T key) {
        Entry2<Y> entry = entries.get(key);
        return entry != null ? entry.value : null;
    }

    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y value) {
        int itemSize = sizeOf(value);
        // A value whose size reaches the limit is never stored, e.g. size 10 against maxSize 10;
        // any existing entry under the key stays in place.
        if (itemSize >= maxSize) {
            this.entryRemoved(key, value);
            return null;
        } else {
            // A null value adds no size and is stored as a null entry, which trimToSize counts as
            // size 0.
            if (value != null) {
                currentSize += itemSize;
            }

            Entry2<Y> old = entries.put(key, value == null ? null : new Entry2<>(value, itemSize));
            if (old != null) {
                currentSize -= old.size;
                // Putting an equal value again replaces the entry without a report; only a
                // different old value is reported.
                if (!old.value.equals(value)) {
                    this.entryRemoved(key, old.value);
                }
            }

            this.trimToMaxSize();
            return old != null ? old.value : null;
        }
    }

    @Nullable
    public synchronized Y remove(@NonNull T key) {
        Entry2<Y> value = entries.remove(key);
        if (value == null) {
            return null;
        } else {
            currentSize -= value.size;
            return value.value;
        }
    }

    protected int sizeOf(@Nullable Y item) {
        return 1;
    }

    protected void entryRemoved(@NonNull T key, @Nullable Y oldValue) {
        throw null;
    }

    protected synchronized void trimToSize(long size) {
        // Evicts from the front until the total fits, e.g. a total of 12 against 10 with unit
        // sizes removes two entries.
        while(currentSize > size) {
            Iterator<Map.Entry<T, Entry2<Y>>> iterator = entries.entrySet().iterator();
            // The first entry in access order is the least recently used one.
            Map.Entry<T, Entry2<Y>> last = iterator.next();
            Entry2<Y> toRemove = last.getValue();
            currentSize -= toRemove == null ? 0 : toRemove.size;
            T key = (T) last.getKey();
            iterator.remove();
            this.entryRemoved(key, toRemove == null ? null : toRemove.value);
        }
    }

    private void trimToMaxSize() {
        trimToSize(maxSize);
    }

    public void evictAll() {
        // Trimming to 0 empties the cache and reports each entry.
        trimToSize(0L);
    }

    public synchronized int getMaxSize() {
        return maxSize;
    }

    final static class Entry2<Y> {
        final Y value;
        final int size;

        Entry2(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
