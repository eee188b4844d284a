package com.meituan.android.mtplayer.video;

import android.content.Context;

import java.io.File;

import unnamed.CacheSizeCalculator;

/**
 * A video to play and how it is cached: the cache it is kept in (a folder of the app's cache
 * directory, one file a URL) and the calculator that sizes that cache.
 */
public class VideoPlayerParam extends BasePlayerParam {

    private File cacheDir;

    private CacheSizeCalculator cacheSizeCalculator;

    public VideoPlayerParam(String videoUrl) {
        super(videoUrl);
    }

    /**
     * Keeps the video in the cache of the given name.
     */
    public void setCache(Context context, String cacheName) {
        cacheDir = new File(context.getApplicationContext().getCacheDir(), cacheName);
    }

    public void setCacheSizeCalculator(CacheSizeCalculator calculator) {
        cacheSizeCalculator = calculator;
    }

    public CacheSizeCalculator getCacheSizeCalculator() {
        return cacheSizeCalculator;
    }

    /**
     * The bytes of this video already in its cache; 0 with no cache or nothing cached.
     */
    public long getCachedSize() {
        if (cacheDir == null || getVideoUrl() == null) {
            return 0;
        }
        File file = new File(cacheDir, Integer.toHexString(getVideoUrl().hashCode()));
        return file.isFile() ? file.length() : 0;
    }

    /**
     * Drops the cache settings; the param no longer reads its cache.
     */
    public void release() {
        cacheDir = null;
        cacheSizeCalculator = null;
    }
}
