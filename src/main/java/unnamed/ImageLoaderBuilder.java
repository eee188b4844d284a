/*
 * Assembles an ImageLoader4, filling every component not set beforehand with a default: executors,
 * memory cache, disk cache, loader factory, engine and decode format. The defaults are stored back
 * into the builder, so a second build() reuses the same instances.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public class ImageLoaderBuilder {
    private ExecutorService decodeExecutor;
    private ExecutorService callbackExecutor;
    private final Context context;
    private BitmapPool2 memoryCache;
    private DiskCache diskCache;
    private FileStore.Builder loaderFactory;
    private ImageEngine engine;
    private DecodeFormatPreference decodeFormat;

    public ImageLoaderBuilder(Context context) {
        // Keeps the application context, so the builder holds no reference to an activity.
        this.context = context.getApplicationContext();
    }

    ImageLoader4 build() {
        if (this.decodeExecutor == null) {
            // One decode thread per available processor, with at least one.
            int cores = Math.max(1, Runtime.getRuntime().availableProcessors());
            this.decodeExecutor = new ThreadPoolExecutor2(cores);
        }

        if (this.callbackExecutor == null) {
            this.callbackExecutor = new ThreadPoolExecutor2(1);
        }

        // Pool and cache sizes are both taken from MemoryInfo for this context.
        MemoryInfo memoryInfo = new MemoryInfo(this.context);
        if (this.memoryCache == null) {
            int size = memoryInfo.getPoolSize();
            this.memoryCache = new LruMemoryCache(size);
        }

        if (diskCache == null) {
            diskCache = new TrimmingMemoryCache(memoryInfo.getCacheSize());
        }

        if (loaderFactory == null) {
            loaderFactory = new ImageDiskCache(context);
        }

        if (engine == null) {
            // The engine takes the disk cache, loader factory and both executors, so those
            // defaults must be settled above it.
            engine = new ImageEngine(diskCache, loaderFactory, callbackExecutor, decodeExecutor);
        }

        if (decodeFormat == null) {
            decodeFormat = DecodeFormatPreference.DEFAULT;
        }

        return new ImageLoader4(engine, diskCache, memoryCache, context, decodeFormat);
    }

    public ImageLoaderBuilder setDiskCache(DiskCache diskCache) {
        // Takes effect only if called before build().
        this.diskCache = diskCache;
        return this;
    }

}
