/*
 * Base class that answers the read operations of Map by forwarding each one to a wrapped map. The
 * remaining Map methods, including containsValue, put, remove, putAll and clear, are left for
 * subclasses to implement.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

abstract class ForwardingMap<K, V> implements Map<K, V> {

    /**
     * Target of every forwarded call. It is protected and not final, so subclasses may read it or
     * replace it.
     */
    protected Map<K, V> delegate;

    protected ForwardingMap(Map<K, V> map) {
        delegate = map;
    }

    @Override
    public boolean containsKey(@Nullable Object key) {
        return delegate.containsKey(key);
    }

    @NonNull
    @Override
    public Set<Entry<K, V>> entrySet() {
        return delegate.entrySet();
    }

    @Nullable
    @Override
    public V get(@Nullable Object key) {
        return delegate.get(key);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @NonNull
    @Override
    public Set<K> keySet() {
        return delegate.keySet();
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @NonNull
    @Override
    public Collection<V> values() {
        return delegate.values();
    }
}
