/*
 * Gives Glide HTTP fetchers for GlideUrl models, passing each model first through a ModelCache so
 * that an equal model maps to the instance stored first. The factory owns a single cache of 500
 * entries and hands it to every loader it builds, so all of those loaders share it.
 */
package com.sankuai.ngboss.baselibrary.glide;

import android.content.Context;

import java.io.InputStream;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

/**
 * Loads a GlideUrl as a stream. Equal models reuse the first stored instance, so their fetchers
 * share one object.
 */
public class CachedStreamLoader implements ModelLoader<GlideUrl, InputStream> {

    private final ModelCache<GlideUrl, GlideUrl> cache;

    public CachedStreamLoader(ModelCache<GlideUrl, GlideUrl> cache) {
        this.cache = cache;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl imageModel, int width, int height) {
        GlideUrl cacheResult;

        if (cache != null) {
            // 复用缓存中相同的模型实例，未命中时放入缓存
            cacheResult = cache.get(imageModel, 0, 0);
            if (cacheResult == null) {
                cacheResult = imageModel;
                cache.put(imageModel, 0, 0, cacheResult);
            }
        } else {
            cacheResult = imageModel;
        }
        return new HttpUrlFetcher(cacheResult) ;
    }

    public static class CachedStreamLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * Lives as long as the factory, and teardown below leaves it untouched.
         */
        private final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            return new CachedStreamLoader(cache);
        }

        @Override
        public void teardown() {
        }
    }

}
