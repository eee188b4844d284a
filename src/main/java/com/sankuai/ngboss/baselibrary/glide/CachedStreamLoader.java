package com.sankuai.ngboss.baselibrary.glide;

import android.content.Context;

import java.io.InputStream;

import unnamed.Fetcher;
import unnamed.ImageModel;
import unnamed.KeyedCache;
import unnamed.ModelLoader;
import unnamed.ModelLoaderRegistry;
import unnamed.RequestFactory2;
import unnamed.StreamFetcher;

/**
 * Loads an ImageModel as a stream. Equal models reuse the first stored instance, so their fetchers
 * share one object.
 */
public class CachedStreamLoader implements ModelLoader<ImageModel, InputStream> {

    private final KeyedCache<ImageModel, ImageModel> cache;

    public CachedStreamLoader(KeyedCache<ImageModel, ImageModel> cache) {
        this.cache = cache;
    }

    @Override
    public Fetcher<InputStream> buildLoadData(ImageModel imageModel, int width, int height) {
        ImageModel cacheResult;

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
        return new StreamFetcher(cacheResult) ;
    }

    public static class CachedStreamLoaderFactory implements RequestFactory2<ImageModel, InputStream> {

        /**
         * Holds 500 entries, shared by every loader this factory creates.
         */
        private final KeyedCache<ImageModel, ImageModel> cache = new KeyedCache<>(500);

        @Override
        public ModelLoader<ImageModel, InputStream> create(Context context, ModelLoaderRegistry multiFactory) {
            return new CachedStreamLoader(cache);
        }

        @Override
        public void dispose() {
        }
    }

}
