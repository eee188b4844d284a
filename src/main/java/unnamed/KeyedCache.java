/*
 * Caches values by a key plus a width and a height inside a size-limited LRU cache. Lookup keys
 * come from a static pool of reusable CacheKey objects: get borrows one and returns it at once,
 * while put hands its key to the cache, which gives it back to the pool when the entry is removed.
 */
package unnamed;

import com.bumptech.glide.util.Util;
import java.util.Queue;

public class KeyedCache<A, B> {
    private final SizeLimitedLruCache<CacheKey<A>, B> cache;

    public KeyedCache(int size) {
        cache = new SizeLimitedLruCache<CacheKey<A>, B>(size) {
            @Override
            protected void entryRemoved(CacheKey<A> key, B value) {
                // Returns the key of a removed entry to the pool for reuse.
                key.recycle();
            }
        };
    }

    public B get(A key, int width, int height) {
        CacheKey<A> cacheKey = CacheKey.obtain(key, width, height);
        B result = cache.get(cacheKey);
        // The temporary lookup key goes back to the pool right after the lookup.
        cacheKey.recycle();
        return result;
    }

    public void put(A key, int width, int height, B value) {
        CacheKey<A> cacheKey = CacheKey.obtain(key, width, height);
        // The key is not recycled here, since the cache holds it until entryRemoved.
        cache.put(cacheKey, value);
    }

    static final class CacheKey<A> {
        /**
         * Shared by every KeyedCache; poll returns null when the pool is empty, so obtain then
         * makes a new key.
         */
        private static final Queue<CacheKey<?>> pool = Util.createQueue(0);
        private A key;
        private int width;
        private int height;

        static <A> CacheKey<A> obtain(A key, int width, int height) {
            CacheKey<A> result = (CacheKey<A>) pool.poll();
            if (result == null) {
                result = new CacheKey<A>();
            }
            result.init(key, width, height);
            return result;
        }

        private CacheKey() {
        }

        private void init(A key, int width, int height) {
            this.key = key;
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof CacheKey) {
                CacheKey<?> other = (CacheKey<?>) o;
                // Example: a key of (img, 100, 200) equals another of (img, 100, 200) only if both
                // sizes match and key.equals holds, so key must be non-null.
                return width == other.width && height == other.height && key.equals(other.key);
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Example: height 2 and width 3 give 31*2+3 = 65, then 31*65 plus key.hashCode().
            int result = height;
            result = 31 * result + width;
            result = 31 * result + key.hashCode();
            return result;
        }

        public void recycle() {
            pool.offer(this);
        }
    }
}
