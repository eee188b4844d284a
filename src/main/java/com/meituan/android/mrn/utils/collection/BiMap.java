/*
 * A map that keeps a reverse index from values to keys beside the forward map it wraps, so
 * containsValue is a hash lookup on the reverse map. put, remove and clear keep both maps in step.
 * When several keys share one value, the reverse map points at only one of them.
 */
package com.meituan.android.mrn.utils.collection;

import java.util.HashMap;
import java.util.Map;

public class BiMap<K, V> extends MapWrapper<K, V> implements Map<K, V> {
    
    public static <K, V> BiMap<K, V> create() {
        return new BiMap<>();
    }

    /**
     * Set only through the protected constructor; the public constructors leave it null.
     */
    protected BiMap<V, K> inverse;

    protected Map<V, K> reverse;

    public BiMap() {
        this(new Factory<K, V>());
    }

    public BiMap(Factory<K, V> factory) {
        this(factory.createForwardMap(), factory.createReverseMap(), null);
    }

    protected BiMap(Map<K, V> forward, Map<V, K> backward, BiMap<V, K> inverse) {
        super(forward);
        reverse = backward;
        this.inverse = inverse;
    }

    @Override
    public boolean containsValue(Object value) {
        return reverse.containsKey(value);
    }

    @Override
    public V put(K key, V value) {
        // The replaced value's reverse entry is dropped, unless another key still holds it, before
        // the new value is indexed, e.g. put(a,1) then put(a,2) leaves reverse as {2=a}.
        V val = delegate.put(key, value);
        if (val != null) {
            unindex(val);
        }
        reverse.put(value, key);
        return val;
    }

    @Override
    public V remove(Object key) {
        V val = delegate.remove(key);
        unindex(val);
        return val;
    }

    /**
     * Rescans the forward map after a value leaves it. If any key still holds the value, the
     * reverse entry is repointed to that key; otherwise it is dropped. Example: with a=1 and b=1,
     * removing a rescans, finds b and stores 1=b.
     */
    private void unindex(V val) {
        for (Entry<K, V> entry : delegate.entrySet()) {
            if (val == null ? entry.getValue() == null : val.equals(entry.getValue())) {
                reverse.put(val, entry.getKey());
                return;
            }
        }
        reverse.remove(val);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void clear() {
        delegate.clear();
        reverse.clear();
    }

    /**
     * Override these methods to choose the map types used for each direction.
     */
    public static class Factory<K, V> {

        public Map<K, V> createForwardMap() {
            return new HashMap<>();
        }

        public Map<V, K> createReverseMap() {
            return new HashMap<>();
        }
    }
}
