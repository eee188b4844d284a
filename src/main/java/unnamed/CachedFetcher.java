/*
 * Loads data through a fallback fetcher built from a key that keyResolver derives from the model.
 * It switches to the default fetcher once the fallback is unavailable or has hit a not-found
 * error. currentFetcher picks between the two and builds the fallback lazily on first use.
 * fallbackFailed is a one-way latch: once set, every later call goes to the default fetcher.
 * handleFailure feeds that latch, and resolvedModel records which model the active fetcher loads.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.support.annotation.NonNull;

import java.io.FileNotFoundException;

public class CachedFetcher<A, T> implements Fetcher<T>, CacheAware, TextSupplier {

    private ModelLoader<A, T> modelLoader;
    private int width;
    private int height;
    private A model;
    private KeyResolver<A> keyResolver;
    private A resolvedModel;
    private Fetcher<T> defaultFetcher;
    protected boolean fallbackFailed;
    protected Fetcher<T> fallbackFetcher;

    public CachedFetcher(@NonNull Fetcher<T> defaultFetcher,
                         A model,
                         int width,
                         int height,
                         ModelLoader<A, T> modelLoader,
                         KeyResolver<A> keyResolver) {
        this.defaultFetcher = defaultFetcher;
        this.modelLoader = modelLoader;
        this.width = width;
        this.height = height;
        this.model = model;
        this.resolvedModel = model;
        this.keyResolver = keyResolver;
    }

    @Override
    public void cleanup() {
        // When the default fetcher is current, it is released once; otherwise both the current
        // fetcher and the default are released.
        currentFetcher().cleanup();
        if (currentFetcher() != defaultFetcher()) {
            defaultFetcher().cleanup();
        }
    }

    @Override
    public T loadData(Priority fetchRequest) throws Exception {
        // Resetting resolvedModel here keeps getResolvedModel pointing at the original model once
        // the fallback is abandoned.
        if (currentFetcher() == defaultFetcher()) {
            resolvedModel = model;
        }
        return currentFetcher().loadData(fetchRequest);
    }

    @Override
    public String getId() {
        return defaultFetcher().getId();
    }

    @Override
    public String getText() {
        // Calling currentFetcher first can build the fallback, so fallbackFetcher is already set
        // before the null check below.
        Fetcher<T> f = currentFetcher();
        if (fallbackFetcher != null) {
            return fallbackFetcher.getId();
        }
        return defaultFetcher.getId();
    }

    @Override
    public void cancel() {
        if (fallbackFetcher != null) {
            currentFetcher().cancel();
        } else {
            defaultFetcher().cancel();
        }
    }

    @Override
    public boolean handleFailure(Exception e, ErrorHolder errorHolder) {
        if (errorHolder != null) {
            errorHolder.message += e.toString();
        }
        currentFetcher().cleanup();
        // Not-found is matched by exception type or by the text "404" or "filenotfound" in the
        // message. Any other error returns false without touching the latch.
        if (e instanceof FileNotFoundException || e.toString().contains("404") ||
                e.toString().toLowerCase().contains("filenotfound")) {
            /**
             * 如果本次404, 则后面就不要再使用fallback了
             */
            if (!fallbackFailed) {
                fallbackFailed = true;
                // true is returned only the first time. With the latch set, the next loadData goes
                // to the default fetcher.
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    protected Fetcher<T> currentFetcher() {
        if (!fallbackFailed) {
            if (fallbackFetcher == null) {
                Fetcher<T> f = createFallbackFetcher();
                if (f == null) {
                    /**
                     * 没有fallback 后面也不再创建
                     */
                    fallbackFailed = true;
                    return defaultFetcher();
                }
                fallbackFetcher = f;
            }
            return fallbackFetcher;
        } else {
            return defaultFetcher();
        }
    }

    protected Fetcher<T> createFallbackFetcher() {
        if (keyResolver == null) {
            return null;
        }
        // A missing resolver or a null key gives null, which currentFetcher treats as having no
        // fallback and latches permanently.
        A resolved = keyResolver.resolveKey(model, width, height);
        if (resolved == null) {
            return null;
        }
        resolvedModel = resolved;
        return modelLoader.buildLoadData(resolved, width, height);
    }

    public A getResolvedModel() {
        return resolvedModel;
    }

    protected Fetcher<T> defaultFetcher() {
        return defaultFetcher;
    }
}
