package com.sankuai.xm.base.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of one event name. A listener is added with an id, an optional short key and a
 * once flag; a dispatch runs a filter over the listeners of the given keys (or the keyless ones)
 * until the filter returns true. Listeners with a higher id are called first (this build's
 * choice: the id orders them). A once listener is removed after its first call. A sticky dispatch
 * is kept and run again for listeners added later under the same key.
 */
public class ListenerDispatcher<T> {
    private static final Short NO_KEY = null;

    private final List<Entry<T>> entries = new CopyOnWriteArrayList<>();
    private final Map<Short, CollectionUtils2.ResultFilter<T>> sticky = new HashMap<>();
    private volatile CollectionUtils2.ResultFilter<T> stickyAll;

    private static final class Entry<T> {
        final T listener;
        final int id;
        final Short key;
        final boolean once;

        Entry(T listener, int id, Short key, boolean once) {
            this.listener = listener;
            this.id = id;
            this.key = key;
            this.once = once;
        }
    }

    public synchronized void add(T listener, int id, Short key, boolean once) {
        Entry<T> entry = new Entry<>(listener, id, key, once);
        int index = 0;
        while (index < entries.size() && entries.get(index).id >= id) {
            index++;
        }
        entries.add(index, entry);
        CollectionUtils2.ResultFilter<T> replay = stickyAll != null ? stickyAll : sticky.get(key);
        if (replay != null) {
            call(entry, replay);
        }
    }

    /**
     * Runs {@code handler} over the listeners of {@code keys}; with no keys, over the keyless ones.
     */
    public void dispatch(CollectionUtils2.ResultFilter<T> handler, boolean keep, short... keys) {
        List<Short> wanted = new ArrayList<>();
        if (keys == null || keys.length == 0) {
            wanted.add(NO_KEY);
        } else {
            for (short k : keys) {
                wanted.add(k);
            }
        }
        if (keep) {
            synchronized (this) {
                for (Short k : wanted) {
                    sticky.put(k, handler);
                }
            }
        }
        for (Entry<T> entry : entries) {
            if (wanted.contains(entry.key) && call(entry, handler)) {
                return;
            }
        }
    }

    /**
     * Runs {@code handler} over every listener, whatever its key.
     */
    public void dispatchAll(CollectionUtils2.ResultFilter<T> handler, boolean keep) {
        if (keep) {
            stickyAll = handler;
        }
        for (Entry<T> entry : entries) {
            if (call(entry, handler)) {
                return;
            }
        }
    }

    private boolean call(Entry<T> entry, CollectionUtils2.ResultFilter<T> handler) {
        if (entry.once) {
            entries.remove(entry);
        }
        return handler.accept(entry.listener);
    }

    /**
     * @return true when no listener is registered.
     */
    public boolean isDone() {
        return entries.isEmpty();
    }

    /** Removes {@code listener}'s registration under {@code key}. */
    public void removeByKey(short key, T listener) {
        for (Entry<T> entry : entries) {
            if (entry.key != null && entry.key == key && entry.listener == listener) {
                entries.remove(entry);
            }
        }
    }

    /** Removes {@code listener}'s keyless registration. */
    public void remove(T listener) {
        for (Entry<T> entry : entries) {
            if (entry.key == null && entry.listener == listener) {
                entries.remove(entry);
            }
        }
    }

    /** Removes every registration of {@code listener}. */
    public void removeAll(T listener) {
        for (Entry<T> entry : entries) {
            if (entry.listener == listener) {
                entries.remove(entry);
            }
        }
    }
}
