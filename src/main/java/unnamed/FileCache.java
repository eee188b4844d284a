/*
 * Caches FileResource objects for file paths, keyed by canonical path, in a SizedCache of up to
 * cacheSize entries. A cached entry is reused only while the file still exists and its
 * modification time matches the stored one; otherwise it is dropped and rebuilt.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * 文件缓存，按规范路径缓存，文件修改时间变化时缓存失效
 */
public class FileCache {
    protected static class CacheEntry {
        FileResource file;
        long lastModified;

        public CacheEntry(FileResource file, long lastModified) {
            this.file = file;
            this.lastModified = lastModified;
        }
    }

    public static final FileCache INSTANCE = new FileCache();

    private boolean enableCache = true;
    private int cacheSize = 5;
    /**
     * Field initializers run in order, so the cache takes cacheSize as 5 at construction, and a
     * later change to cacheSize leaves it unchanged.
     */
    private final SizedCache<String, CacheEntry> cache = new SizedCache<>(cacheSize);

    private FileCache() {
    }

    FileResource loadFile(String file) {
        if (TextUtil.isEmpty(file)) {
            return null;
        }

        FileResource ret;
        File f = new File(file);
        if (enableCache) {
            //长度为cacheSize的缓存, 相同文件时, 判断文件修改时间是否改变
            String cf;
            // When canonicalization fails, the raw path string becomes the key, so two spellings
            // of one file may get separate entries.
            try {
                cf = f.getCanonicalPath();
            } catch (IOException e) {
                cf = file;
            }
            CacheEntry entry = cache.get(cf);
            boolean needClean = false;
            FileResource cacheFile = null;
            if (entry != null) {
                cacheFile = entry.file;
                // A missing file has lastModified 0, so deleting it or touching it both invalidate
                // the entry.
                needClean = !f.exists() || f.lastModified() != entry.lastModified;
            }
            if (needClean) {
                cache.remove(cf);
                cacheFile = null;
            }
            ret = cacheFile;
            if (ret == null) {
                ret = new FileResource(f);
                // Only resources passing this check are stored; invalid ones are still returned,
                // but rebuilt on every call.
                if (FileResource.isValid(ret, false)) {
                    cache.put(cf, new CacheEntry(ret, f.lastModified()));
                }
            }
        } else {
            ret = new FileResource(f);
        }
        return ret;
    }
}
