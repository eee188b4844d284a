/*
 * Fetches an image at a requested pixel size, scales it and keeps it in an in-memory LRU cache
 * keyed by size and URL. A cache hit is answered at once. A miss is fetched through Picasso on the
 * shared thread pool, passed through scaleBitmap, cached and then handed to the callback. The
 * cache is the only state, and every caller of one loader shares it.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.LruCache;

import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.common.threadpool.ThreadPool;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * 图片加载工具类
 */
public class BitmapLoader {
    /**
     * The budget and the entry sizes are both in KB, so the LruCache limit compares like units.
     */
    private LruCache<String, Bitmap> cache; // 通过 key 缓存缩放后的图片

    public BitmapLoader() {
        initCache();
    }

    private void initCache() {
        // 缓存大小为最大内存（KB）的 1/16
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Example: a 256 MB heap gives 262144 KB, so the cache holds up to 16384 KB of bitmaps.
        int cacheSize = maxMemory / 16;
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return computeSize(key, bitmap);
            }

            protected int computeSize(String key, Bitmap bitmap) {
                // A 100x100 ARGB_8888 bitmap has 400 row bytes, so its size is 400*100/1024 = 39
                // KB. Integer division counts bitmaps under 1 KB as 0.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    /**
     * 按指定尺寸加载图片，命中缓存时直接回调，否则在线程池中通过 Picasso 加载并缩放
     */
    public void loadBitmap(Context context, String url, int width, int height, final BitmapCallback callback) {
        String key = buildCacheKey(url, width, height);
        // On a hit the callback runs at once on the caller's thread. On a miss it runs later on a
        // pool thread.
        if (cache.get(key) != null) {
            Bitmap bitmap = cache.get(key);
            if (callback != null) callback.onLoaded(bitmap);
            return;
        }

        // The fetch has to stay off the main thread because Picasso's blocking get() refuses to
        // run there.
        ThreadPool.getDefaultExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final com.facebook.react.views.image.ImageSourceHelper imageSource = new com.facebook.react.views.image.ImageSourceHelper(context);
                imageSource.setSource(url);
                imageSource.setWidth(width);
                imageSource.setHeight(height);
                Uri uri = imageSource.getUri();
                RequestCreator creator;
                // Sources are tried in this order: asset, URI, positive resource id, file. When
                // none applies, a warning is logged and the callback is never called.
                if (imageSource.isAsset()) {
                    creator = com.facebook.react.AssetImageLoader.load(context.getApplicationContext(), imageSource.getUri());
                } else if (uri != null) {
                    creator = getPicasso(context).load(uri);
                } else if (imageSource.isResource() && imageSource.getResourceId() > 0) {
                    creator = getPicasso(context).load(imageSource.getResourceId());
                } else if (imageSource.getFile() != null) {
                    creator = getPicasso(context).load(imageSource.getFile());
                } else {
                    com.facebook.common.logging.FLog.w("ReactImageLoader", "sourceUri is null");
                    creator = null;
                }
                if (creator == null) return;

                creator.noFade();
                creator.resize(width, height);
                try {
                    // On IOException the error is only logged; nothing is cached and the callback
                    // is not called.
                    Bitmap bitmap = scaleBitmap(creator.get(), width, height);
                    cache.put(key, bitmap);
                    if (callback != null) {
                        callback.onLoaded(bitmap);
                    }
                } catch (IOException e) {
                    LogHelper.error("ReactImageLoader", "加载图片出错: " + e);
                }
            }
        });
    }

    /**
     * For 96x48 and "a.png" the key is "96-48-a.png".
     */
    private String buildCacheKey(String url, int width, int height) {
        // 使用尺寸 + url 作为缓存 key，同一图片不同尺寸分别缓存
        return width + "-" + height + "-" + url;
    }

    private Picasso getPicasso(Context context) {
        Picasso instance = Picasso.with(context.getApplicationContext());
        return instance;
    }

    /**
     * 按目标宽高缩放图片，宽高均与目标不同时才缩放
     */
    public static Bitmap scaleBitmap(Bitmap src, int maxWidth, int maxHeight) {
        if (src == null) return null;

        int w = src.getWidth();
        int h = src.getHeight();
        // Scaling happens only when both targets are positive and both the width and the height
        // differ from them. So 100x50 to 80x40 scales by 0.8 and 0.8, but 80x60 to 80x40 is
        // returned unchanged because the widths match.
        if (maxWidth > 0 && maxHeight > 0 && w != maxWidth && h != maxHeight) {
            Matrix matrix = new Matrix();
            matrix.preScale(((float) maxWidth) / w, ((float) maxHeight) / h);
            src = Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
        }

        return src;
    }

    public interface BitmapCallback {
        void onLoaded(Bitmap bitmap);
    }

}
