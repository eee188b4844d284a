package unnamed;

import com.dianping.nvnetwork.cache.CacheEntry;

/**
 * Storage for cache entries, read, inserted and removed by string key.
 */
public interface Store {
    void clear();

    CacheEntry get(String cacheKey);

    int insert(CacheEntry httpCacheEntry);

    void remove(String key);
}
