/*
 * Keeps a process-wide, string-keyed store of exposure info in one concurrent map. An entry is
 * held either strongly through put or softly through putSoft. get unwraps either form, and
 * removeSoft drops only the soft-wrapped entries, so strongly held ones stay.
 */
package com.meituan.android.common.statistics.exposure;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("unused")
public class ExposureCache {

    /**
     * Created lazily by double-checked locking, and volatile so other threads see a fully built
     * instance.
     */
    public volatile static ExposureCache instance;

    private ExposureCache() {
    }

    /**
     * Each value is either an ExposureInfo or a SoftReference to one. Both put methods share this
     * key space, so a later call of either replaces the earlier value.
     */
    ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();

    public static ExposureCache getInstance() {
        if (instance == null) {
            synchronized (ExposureCache.class) {
                if (instance == null) {
                    instance = new ExposureCache();
                }
            }
        }
        return instance;
    }

    public final void put(String key, ExposureInfo exposureInfo) {
        cache.put(key, exposureInfo);
    }

    public final void putSoft(String key, SoftReference<ExposureInfo> exposureInfo) {
        cache.put(key, exposureInfo);
    }

    /**
     * Returns the cached info, unwrapping a soft reference if one was stored.
     */
    public final ExposureInfo get(String key) {
        Object obj = cache.get(key);
        ExposureInfo exposureInfo;
        if (obj != null) {
            if (obj instanceof SoftReference) {
                // Yields null once the collector has cleared the soft referent, even though the
                // key is still present.
                exposureInfo = ((SoftReference<ExposureInfo>) obj).get();
            } else {
                exposureInfo = (ExposureInfo) obj;
            }
            return exposureInfo;
        }
        return null;
    }

    /**
     * Removes the entry only if it was stored as a soft reference.
     */
    public final void removeSoft(String key) {
        Object obj = cache.get(key);
        // A strongly held ExposureInfo under the same key is left in place.
        if (obj != null && (obj instanceof SoftReference)) {
            cache.remove(key);
        }
    }


}
