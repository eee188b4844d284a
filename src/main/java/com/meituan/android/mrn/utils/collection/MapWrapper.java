/*
 * A package-private Map that forwards each call unchanged to a delegate map, so subclasses such as
 * BiMap override only the methods that need extra work. keySet, values and entrySet return the
 * delegate's own views, so changes made through them bypass any bookkeeping a subclass adds in put
 * or remove.
 */
package com.meituan.android.mrn.utils.collection;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

class MapWrapper<K, V> implements Map<K, V> {
    
    /**
     * Subclasses read and write the underlying map directly through this field.
     */
    protected Map<K, V> delegate;

    protected MapWrapper(Map<K, V> delegate) {
        this.delegate = delegate;
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public boolean containsKey(Object o) {
        return delegate.containsKey(o);
    }

    @Override
    public boolean containsValue(Object o) {
        return delegate.containsValue(o);
    }

    @Override
    public V get(Object o) {
        return delegate.get(o);
    }

    @Override
    public V put(K k, V v) {
        return delegate.put(k, v);
    }

    @Override
    public V remove(Object o) {
        return delegate.remove(o);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        delegate.putAll(map);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public Set<K> keySet() {
        return delegate.keySet();
    }

    @Override
    public Collection<V> values() {
        return delegate.values();
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return delegate.entrySet();
    }
}
