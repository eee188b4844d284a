/*
 * LRU cache of resources keyed by Keyable, where each entry counts as its own getSize(). Each
 * removed entry is passed to the TrimListener, and the cache shrinks when the system signals
 * memory pressure.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

public class TrimmingMemoryCache extends LruCache2<Keyable, CacheableResource<?>> implements DiskCache {
  private TrimListener trimListener;

  @Override
  protected void onEntryRemoved(Keyable key, CacheableResource<?> oldValue) {
    // The field is read once into a local, so a listener swapped out between the null check and
    // the call cannot cause trouble.
    TrimListener trimListener = this.trimListener;
    if (trimListener != null) {
      trimListener.onTrim(oldValue);
    }
  }

  @SuppressLint("InlinedApi")
  @Override
  public void trimMemory(int level) {
    // Levels of MODERATE and above clear everything. Levels from BACKGROUND up to MODERATE halve
    // the size, so 10 MB drops to 5 MB. Lower levels leave the cache alone.
    if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
      evictAll();
    } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
      trimToSize(size() / 2);
    }
  }

  public TrimmingMemoryCache(int size) {
    super(size);
  }

  @Override
  public void setTrimListener(TrimListener trimListener) {
    this.trimListener = trimListener;
  }

  @Override
  protected int sizeOf(CacheableResource<?> value) {
    return value.getSize();
  }
}
