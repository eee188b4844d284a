/*
 * Keeps one shared, thread-safe map from string keys to values, each stamped with the
 * SystemClock.elapsedRealtime() reading taken when it was stored. Callers store with put and later
 * ask isExpired, getTimestamp or getValue. Lookups never remove anything, so an expired entry
 * stays readable until put overwrites it.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheManager2 {
    private Map<String, CacheEntry> entries = new ConcurrentHashMap<>();
    private static volatile CacheManager2 instance;

    private CacheManager2() {
    }

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock once the single
     * instance exists.
     */
    public static CacheManager2 getInstance() {
        if (instance == null) {
            synchronized (CacheManager2.class) {
                if (instance == null) {
                    instance = new CacheManager2();
                }
            }
        }
        return instance;
    }

    public boolean isExpired(String key, long expiredIntervalSeconds) {
        CacheEntry cacheEntry = entries.get(key);
        if (cacheEntry != null) {
            long now = SystemClock.elapsedRealtime();
            // Timestamps are milliseconds but the interval is seconds; e.g. stored at 10000 ms
            // with interval 5 and now 15001 gives 5001 > 5000, so expired, while exactly 5000 is
            // not.
            return now - cacheEntry.timestamp > expiredIntervalSeconds * 1000;
        }
        // A key that was never stored counts as expired.
        return true;
    }

    public long getTimestamp(String key) {
        CacheEntry cacheEntry = entries.get(key);
        if (cacheEntry != null) {
            return cacheEntry.timestamp;
        }
        // -1 marks a key with no entry.
        return -1;
    }

    public Object getValue(String key) {
        CacheEntry cacheEntry = entries.get(key);
        if (cacheEntry != null) {
            return cacheEntry.value;
        }
        return null;
    }

    public void put(String key, Object value) {
        // elapsedRealtime counts from boot, so changes to the wall clock do not shift expiry.
        CacheEntry entry = new CacheEntry(value, SystemClock.elapsedRealtime());
        entries.put(key, entry);
    }

    public static class CacheEntry {
        public Object value;
        public long timestamp;

        public CacheEntry() {

        }

        public CacheEntry(Object value, long timestamp) {
            this.value = value;
            this.timestamp = timestamp;
        }
    }
}
