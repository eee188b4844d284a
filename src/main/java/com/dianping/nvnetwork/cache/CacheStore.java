/*
 * Storage of CacheEntry objects under string cache keys.
 */
package com.dianping.nvnetwork.cache;

public interface CacheStore {
    CacheEntry get(String cacheKey);
    int insert(CacheEntry entry);
    void remove(String cacheKey);
    void clear();
}
