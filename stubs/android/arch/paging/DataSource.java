// Stand-in for android.arch.paging.DataSource (the paging library, not served here): the base of a
// source that loads pages of items; it can be invalidated, which makes LivePagedListBuilder build a
// new list from a fresh source.
package android.arch.paging;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class DataSource<Key, Value> {

    /**
     * Makes a new DataSource each time the list has to be reloaded.
     */
    public abstract static class Factory<Key, Value> {
        /**
         * Returns a new source; called once per list that is built.
         */
        public abstract DataSource<Key, Value> create();
    }

    /**
     * Told when its source has been invalidated.
     */
    public interface InvalidatedCallback {
        void onInvalidated();
    }

    private volatile boolean invalid;

    private final CopyOnWriteArrayList<InvalidatedCallback> callbacks = new CopyOnWriteArrayList<>();

    /**
     * Registers a callback that runs once this source is invalidated.
     */
    public void addInvalidatedCallback(InvalidatedCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Removes a callback added with addInvalidatedCallback.
     */
    public void removeInvalidatedCallback(InvalidatedCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Marks the data as stale; the first call tells every registered callback.
     */
    public void invalidate() {
        if (invalid) {
            return;
        }
        invalid = true;
        for (InvalidatedCallback callback : callbacks) {
            callback.onInvalidated();
        }
    }

    /**
     * True once invalidate() has been called.
     */
    public boolean isInvalid() {
        return invalid;
    }
}
