// Stand-in for android.arch.paging.PagedList (the paging library, not served here): the items loaded
// so far from a PageKeyedDataSource. Reading near either end (loadAround) fetches the neighbouring
// page; each page that arrives is added on the main thread and reported to the registered callbacks.
package android.arch.paging;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PagedList<T> extends AbstractList<T> {

    /**
     * How pages are sized and when the next one is fetched.
     */
    public static class Config {
        public final int pageSize;
        public final int prefetchDistance;
        public final boolean enablePlaceholders;
        public final int initialLoadSizeHint;

        Config(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.enablePlaceholders = enablePlaceholders;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        /**
         * Builds a Config; the page size is required, the prefetch distance defaults to one page and
         * the first load to three pages.
         */
        public static final class Builder {
            private int pageSize = -1;
            private int prefetchDistance = -1;
            private boolean enablePlaceholders = true;
            private int initialLoadSizeHint = -1;

            public Builder setPageSize(int pageSize) {
                if (pageSize < 1) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                this.pageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                this.prefetchDistance = prefetchDistance;
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                this.enablePlaceholders = enablePlaceholders;
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                this.initialLoadSizeHint = initialLoadSizeHint;
                return this;
            }

            public Config build() {
                if (pageSize < 1) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                int prefetch = prefetchDistance < 0 ? pageSize : prefetchDistance;
                int initial = initialLoadSizeHint < 0 ? pageSize * 3 : initialLoadSizeHint;
                return new Config(pageSize, prefetch, enablePlaceholders, initial);
            }
        }
    }

    /**
     * Told when loaded items are added to the list.
     */
    public abstract static class Callback {
        /**
         * count items were inserted at position.
         */
        public abstract void onInserted(int position, int count);
    }

    private final PageKeyedDataSource<Object, T> dataSource;
    private final Config config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<T> items = new ArrayList<>();
    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();
    private Object previousKey;
    private Object nextKey;
    private boolean loadingBefore;
    private boolean loadingAfter;

    @SuppressWarnings("unchecked")
    PagedList(PageKeyedDataSource<?, T> dataSource, Config config) {
        this.dataSource = (PageKeyedDataSource<Object, T>) dataSource;
        this.config = config;
    }

    /**
     * Takes the first page and the keys of its neighbours.
     */
    void init(List<T> data, Object previousKey, Object nextKey) {
        if (data != null) {
            items.addAll(data);
        }
        this.previousKey = previousKey;
        this.nextKey = nextKey;
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public Config getConfig() {
        return config;
    }

    public DataSource<?, T> getDataSource() {
        return dataSource;
    }

    /**
     * Notes that the item at index is shown: within the prefetch distance of an end, the page past
     * that end is requested (once at a time, and only while its key is known).
     */
    public void loadAround(int index) {
        if (dataSource.isInvalid()) {
            return;
        }
        if (!loadingAfter && nextKey != null && index >= items.size() - config.prefetchDistance) {
            loadingAfter = true;
            dataSource.loadAfter(new PageKeyedDataSource.LoadParams<>(nextKey, config.pageSize),
                    new PageKeyedDataSource.LoadCallback<Object, T>() {
                        @Override
                        public void onResult(List<T> data, Object adjacentPageKey) {
                            mainHandler.post(() -> appendPage(data, adjacentPageKey));
                        }
                    });
        }
        if (!loadingBefore && previousKey != null && index < config.prefetchDistance) {
            loadingBefore = true;
            dataSource.loadBefore(new PageKeyedDataSource.LoadParams<>(previousKey, config.pageSize),
                    new PageKeyedDataSource.LoadCallback<Object, T>() {
                        @Override
                        public void onResult(List<T> data, Object adjacentPageKey) {
                            mainHandler.post(() -> prependPage(data, adjacentPageKey));
                        }
                    });
        }
    }

    private void appendPage(List<T> data, Object key) {
        int start = items.size();
        if (data != null) {
            items.addAll(data);
        }
        nextKey = key;
        loadingAfter = false;
        int count = items.size() - start;
        if (count > 0) {
            for (Callback callback : callbacks) {
                callback.onInserted(start, count);
            }
        }
    }

    private void prependPage(List<T> data, Object key) {
        int count = data == null ? 0 : data.size();
        if (count > 0) {
            items.addAll(0, data);
        }
        previousKey = key;
        loadingBefore = false;
        if (count > 0) {
            for (Callback callback : callbacks) {
                callback.onInserted(0, count);
            }
        }
    }

    /**
     * Registers a callback for inserted items.
     */
    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * Removes a callback added with addCallback.
     */
    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * A copy of the items loaded so far.
     */
    public List<T> snapshot() {
        return new ArrayList<>(items);
    }
}
