/*
 * Keeps a thread-safe set of at most maxSize keys in an LruCache whose values only mark presence.
 * Counted adds accept new keys until maxSize have ever been recorded and then ignore all later
 * ones. Uncounted adds always insert and may evict the least recently used keys.
 */
package com.meituan.android.privacy.impl.config;

import android.util.LruCache;

import java.util.Set;

class BoundedKeySet<T> {
    private final int maxSize;
    private final LruCache<T, Boolean> cache;
    /**
     * Rises only on counted adds of absent keys; evictions never lower it.
     */
    private int count;

    BoundedKeySet(int maxSize) {
        this.maxSize = maxSize;
        cache = new LruCache<>(maxSize);
    }

    void addKey(T key, boolean enableShrink) {
        if (enableShrink) {
            // counted additions stop once maxSize new keys have been recorded
            if (count >= maxSize) {
                return;
            }

            // The unlocked check is only a fast path and is repeated here because another thread
            // may have raised count in between.
            synchronized (this) {
                if (count >= maxSize) {
                    return;
                }

                // A key already present is not counted again.
                if (cache.get(key) == null) {
                    count++;
                    cache.put(key, true);
                }
            }
        } else {
            synchronized (this) {
                cache.put(key, true);
            }
        }
    }

    public Set<T> keys() {
        synchronized (this) {
            return cache.snapshot().keySet();
        }
    }

    @Override
    public String toString() {
        Set<T> keys;
        synchronized (this) {
            keys = cache.snapshot().keySet();
        }
        StringBuilder sb = new StringBuilder();
        for (T k : keys) {
            sb.append(k).append(",");
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        return "LruCacheSet{" +
                "mCurrentNum=" + count +
                ", mMaxNum=" + maxSize +
                ", mCache=" + sb.toString() +
                '}';
    }
}
