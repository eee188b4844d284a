/*
 * Lazily created, process-wide cache that maps each LoginRequestType to a CacheEntry and hands
 * back that entry's PassportLoginView.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class DataSourceCache {
    private static DataSourceCache instance;
    private Map<LoginRequestType, CacheEntry> cache;

    private DataSourceCache() {
        cache = new HashMap<>();
    }

    public static DataSourceCache getInstance() {
        if (instance == null) {
            instance = new DataSourceCache();
        }
        return instance;
    }

    /**
     * Returns null when the key has no entry; otherwise it returns whatever the entry's
     * getLoginView gives.
     */
    public PassportLoginView getValue(LoginRequestType cacheKey) {
        CacheEntry value = cache.get(cacheKey);
        if (value != null) {
            return value.getLoginView();
        }
        return null;
    }
}
