/*
 * Loads a bitmap for a source at a target size and hands it to a callback, caching results in
 * memory by size and source. A cache hit calls back at once on the caller's thread. A miss runs a
 * WorkerPool task that picks how to build the request, fetches synchronously, scales, caches and
 * then calls back on that worker thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.LruCache;

import java.io.IOException;

public class ImageLoader2 {

  public interface LoadCallback {
    void onLoaded(Bitmap bitmap);
  }

  private LruCache<String, Bitmap> memoryCache;

  public ImageLoader2() {
    initCache();
  }

  private void initCache() {
    // The cache budget is in kilobytes, one sixteenth of the heap limit; a 256 MB max heap gives
    // 262144 KB / 16 = 16384 KB.
    int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
    int cacheSize = maxMemory / 16;
    memoryCache = new LruCache<String, Bitmap>(cacheSize) {
      @Override
      protected int sizeOf(String key, Bitmap value) {
        // Measured in KB to match the budget unit; integer division makes a bitmap under 1 KB
        // count as 0.
        return value.getRowBytes() * value.getHeight() / 1024;
      }
    };
  }

  public static Bitmap scaleBitmap(Bitmap original, int targetWidth, int targetHeight) {
    if (original == null) {
      return null;
    }
    int width = original.getWidth();
    int height = original.getHeight();
    // Scales only when both targets are positive and both dimensions differ. If either width or
    // height already matches, the original comes back unscaled; for example, 100x50 asked as
    // 200x50 is returned as is.
    if (targetWidth > 0 && targetHeight > 0 && width != targetWidth && height != targetHeight) {
      Matrix matrix = new Matrix();
      matrix.preScale((float) targetWidth / (float) width, (float) targetHeight / (float) height);
      // The true argument asks createBitmap to filter while scaling.
      return Bitmap.createBitmap(original, 0, 0, width, height, matrix, true);
    }
    return original;
  }

  public void loadImage(final Context context, final String url, final int width, final int height,
      final LoadCallback callback) {
    final String cacheKey = buildCacheKey(url, width, height);
    // Hit path: the callback runs synchronously on the calling thread and no worker task is
    // queued.
    if (memoryCache.get(cacheKey) != null) {
      Bitmap cached = memoryCache.get(cacheKey);
      if (callback != null) {
        callback.onLoaded(cached);
      }
      return;
    }
    WorkerPool.get().execute(new Runnable() {
      @Override
      public void run() {
        ImageSourceInfo builder = new ImageSourceInfo(context);
        builder.setSource(url);
        builder.setWidth(width);
        builder.setHeight(height);
        com.squareup.picasso.ImageLoadRequest request = null;
        Uri sourceUri = builder.getUri();
        // Source order is the alternate loader first, then a URI, then a positive resource id,
        // then a path. If none applies, the task logs and returns without calling the callback at
        // all.
        if (builder.usesAlternateLoader()) {
          request = AlternateImageLoader.load(context.getApplicationContext(), builder.getUri());
        } else if (sourceUri != null) {
          request = getPicasso(context).S(sourceUri);
        } else if (builder.isResource() && builder.getResourceId() > 0) {
          request = getPicasso(context).Q(builder.getResourceId());
        } else if (builder.getSourcePath() != null) {
          request = getPicasso(context).V(builder.getSourcePath());
        } else {
          AppLogger3.log("ReactImageLoader", "sourceUri is null");
        }
        if (request == null) {
          return;
        }
        request.X();
        request.Z(width, height);
        try {
          // Only IOException is caught. On it the callback receives null and nothing is cached.
          Bitmap loaded = ImageLoader2.scaleBitmap(request.F(), width, height);
          memoryCache.put(cacheKey, loaded);
          if (callback != null) {
            callback.onLoaded(loaded);
          }
        } catch (IOException e) {
          LogUtils4.e("ReactImageLoader", "加载图片出错: " + e);
          if (callback != null) {
            callback.onLoaded(null);
          }
        }
      }
    });
  }

  private String buildCacheKey(String url, int width, int height) {
    // The requested size is part of the key, so the same url at another size is a separate cache
    // entry; for example, 100-50-url versus 200-50-url.
    return width + "-" + height + "-" + url;
  }

  private com.squareup.picasso.h getPicasso(Context context) {
    return com.squareup.picasso.h.c0(context.getApplicationContext());
  }
}
