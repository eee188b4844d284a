package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class SizedLruCache extends SizeLimitedLruCache<Keyable, CacheableResource<?>> implements DiskCache {
    private DiskCache.TrimListener listener;

    /**
     * The default constructor for a memory cache.
     *
     * @param size The maximum size of the cache, the units must match the units used in {@link
     *             #sizeOf(CacheableResource)} for any {@link CacheableResource} added to the cache.
     */
    public SizedLruCache(int size) {
        super(size);
    }

    @Override
    public void setListener(@NonNull DiskCache.TrimListener listener) {
        this.listener = listener;
    }

    @Override
    protected int sizeOf(@Nullable CacheableResource<?> item) {
        // A null item falls back to the base class size.
        if (item == null) {
            return super.sizeOf(null);
        }

        return item.getSize();
    }

    @Override
    protected void entryRemoved(@NonNull Keyable key, @Nullable CacheableResource<?> value) {
        if (listener != null && value != null) {
            listener.onResourceTrimmed(value);
        }
    }

    @Override
    @SuppressLint("InlinedApi")
    public void trimMemory(int level) {
        // Background or deeper levels empty the cache; UI hidden and running critical (levels 20
        // and 15) trim to half the max, e.g. 100 to 50. Levels 5 and 10 leave it unchanged.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
                || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            trimToSize(getMaxSize() / 2);
        }
    }
}
