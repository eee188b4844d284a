package com.sankuai.ngboss.baselibrary.glide;

import android.content.Context;

import java.io.InputStream;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide setup hook that sizes the memory cache and swaps in the caching stream loader.
 */
public class BossGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The memory cache size comes from this device's MemorySizeCalculator rather than a fixed number.
        MemorySizeCalculator info = new MemorySizeCalculator(context);
        int diskCacheSize = info.getMemoryCacheSize();
        builder.setMemoryCache(new LruResourceCache(diskCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // 重置Glide负责读取图片的StreamLoader，增加缓存逻辑
        glide.register(GlideUrl.class, InputStream.class, new CachedStreamLoader.CachedStreamLoaderFactory());
    }
}
