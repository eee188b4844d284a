package com.sankuai.ngboss.baselibrary.glide;

import android.content.Context;

import java.io.InputStream;

import unnamed.ContextCallback;
import unnamed.ImageLoader4;
import unnamed.ImageLoaderBuilder;
import unnamed.ImageModel;
import unnamed.MemoryInfo;
import unnamed.SizedLruCache;

/**
 * Glide setup hook that sizes the disk cache and swaps in the caching stream loader.
 */
public class BossGlideModule implements ContextCallback {

    @Override
    public void onResourceSaved(Context context, ImageLoaderBuilder builder) {
        // The disk cache size comes from this device's MemoryInfo rather than a fixed number.
        MemoryInfo info = new MemoryInfo(context);
        int diskCacheSize = info.getCacheSize();
        builder.setDiskCache(new SizedLruCache(diskCacheSize));
    }

    @Override
    public void onResourceLoaded(Context context, ImageLoader4 glide) {
        // 重置Glide负责读取图片的StreamLoader，增加缓存逻辑
        glide.register(ImageModel.class, InputStream.class, new CachedStreamLoader.CachedStreamLoaderFactory());
    }
}
