// Stand-in for android.arch.paging.LivePagedListBuilder (the paging library, not served here): a
// LiveData of PagedList that, once observed, creates a source from the factory, loads its first page
// and publishes the list; when that source is invalidated it builds a new list from a new source.
package android.arch.paging;

import android.arch.lifecycle.LiveData;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class LivePagedListBuilder<Key, Value> {

    private final DataSource.Factory<Key, Value> factory;
    private final PagedList.Config config;

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.factory = dataSourceFactory;
        this.config = config;
    }

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, int pageSize) {
        this(dataSourceFactory, new PagedList.Config.Builder().setPageSize(pageSize).build());
    }

    /**
     * Returns the LiveData; loading starts when it first becomes active.
     */
    public LiveData<PagedList<Value>> build() {
        return new PagedListLiveData<>(factory, config);
    }

    private static final class PagedListLiveData<Key, Value> extends LiveData<PagedList<Value>> {
        private final DataSource.Factory<Key, Value> factory;
        private final PagedList.Config config;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private boolean started;

        PagedListLiveData(DataSource.Factory<Key, Value> factory, PagedList.Config config) {
            this.factory = factory;
            this.config = config;
        }

        @Override
        protected void onActive() {
            if (!started) {
                started = true;
                load();
            }
        }

        /**
         * Creates a source and asks it for the first page; the list is published when it arrives.
         */
        private void load() {
            DataSource<Key, Value> source = factory.create();
            if (!(source instanceof PageKeyedDataSource)) {
                throw new IllegalArgumentException("Only PageKeyedDataSource is supported: " + source);
            }
            final PageKeyedDataSource<Key, Value> pageSource = (PageKeyedDataSource<Key, Value>) source;
            source.addInvalidatedCallback(() -> mainHandler.post(this::load));
            final PagedList<Value> list = new PagedList<>(pageSource, config);
            pageSource.loadInitial(
                    new PageKeyedDataSource.LoadInitialParams<>(config.initialLoadSizeHint, config.enablePlaceholders),
                    new PageKeyedDataSource.LoadInitialCallback<Key, Value>() {
                        @Override
                        public void onResult(List<Value> data, Key previousPageKey, Key nextPageKey) {
                            mainHandler.post(() -> {
                                if (pageSource.isInvalid()) {
                                    return;
                                }
                                list.init(data, previousPageKey, nextPageKey);
                                setValue(list);
                            });
                        }
                    });
        }
    }
}
