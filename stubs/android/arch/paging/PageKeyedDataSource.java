// Stand-in for android.arch.paging.PageKeyedDataSource (the paging library, not served here): a
// source whose pages are fetched by key, each page returning the key of the page before and after it.
package android.arch.paging;

import java.util.List;

public abstract class PageKeyedDataSource<Key, Value> extends DataSource<Key, Value> {

    /**
     * What the first load asks for.
     */
    public static class LoadInitialParams<Key> {
        public final int requestedLoadSize;
        public final boolean placeholdersEnabled;

        public LoadInitialParams(int requestedLoadSize, boolean placeholdersEnabled) {
            this.requestedLoadSize = requestedLoadSize;
            this.placeholdersEnabled = placeholdersEnabled;
        }
    }

    /**
     * What a later load asks for: the key of the wanted page and its size.
     */
    public static class LoadParams<Key> {
        public final Key key;
        public final int requestedLoadSize;

        public LoadParams(Key key, int requestedLoadSize) {
            this.key = key;
            this.requestedLoadSize = requestedLoadSize;
        }
    }

    /**
     * Receives the first page with the keys of its neighbours (null where there is none).
     */
    public abstract static class LoadInitialCallback<Key, Value> {
        public abstract void onResult(List<Value> data, Key previousPageKey, Key nextPageKey);
    }

    /**
     * Receives a later page with the key of the page after it (or before it, for loadBefore).
     */
    public abstract static class LoadCallback<Key, Value> {
        public abstract void onResult(List<Value> data, Key adjacentPageKey);
    }

    /**
     * Loads the first page.
     */
    public abstract void loadInitial(LoadInitialParams<Key> params, LoadInitialCallback<Key, Value> callback);

    /**
     * Loads the page before params.key.
     */
    public abstract void loadBefore(LoadParams<Key> params, LoadCallback<Key, Value> callback);

    /**
     * Loads the page after params.key.
     */
    public abstract void loadAfter(LoadParams<Key> params, LoadCallback<Key, Value> callback);
}
