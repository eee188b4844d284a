/*
 * Maps each key to a collection of values. A Config supplies the map type, the collection type and
 * whether a value may appear twice under one key. addValue creates a key's collection on demand,
 * removeValue drops the key once its collection is empty, and getAll returns the stored collection
 * itself or null. The create factory uses a concurrent map and copy-on-write lists instead of the
 * defaults.
 */
package com.meituan.android.mrn.utils.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MultiValueMap<K, V> {
    public static <K, V> MultiValueMap<K, V> create() {
        return new MultiValueMap<K, V>(new Config<K, V>() {

            @Override
            public Map<K, Collection<V>> createMap() {
                return new ConcurrentHashMap<K, Collection<V>>();
            }

            @Override
            public Collection<V> createCollection() {
                return new CopyOnWriteArrayList<>();
            }
        });
    }

    protected final Config<K, V> config;

    /**
     * Stays null until the first addValue, so any read before then returns null.
     */
    protected Map<K, Collection<V>> valuesByKey;

    public MultiValueMap() {
        config = new Config<>();
    }

    public MultiValueMap(Config<K, V> config) {
        this.config = Objects.requireNonNull(config, "MultiValueMap: The param config is null");
    }

    public Collection<V> getAll(K key) {
        return getCollection(key);
    }

    protected Collection<V> getCollection(K key) {
        return valuesByKey == null ? null : valuesByKey.get(key);
    }

    public V addValue(K key, V value) {
        Collection<V> values = getOrCreateCollection(key);
        // The default Config refuses duplicates, so adding the same value twice under one key
        // stores it once; the value is returned either way.
        if (config.allowsDuplicates()) {
            values.add(value);
        } else if (!values.contains(value)) {
            values.add(value);
        }
        return value;
    }

    /**
     * Synchronized so that two first adds for the same key do not each create and store a separate
     * collection.
     */
    protected synchronized Collection<V> getOrCreateCollection(K key) {
        if (valuesByKey == null) {
            valuesByKey = config.createMap();
        }
        Collection<V> values = valuesByKey.get(key);
        if (values == null) {
            values = config.createCollection();
            valuesByKey.put(key, values);
        }
        return values;
    }

    public Collection<V> removeAll(K key) {
        return valuesByKey == null ? null : valuesByKey.remove(key);
    }

    public V removeValue(K key, V value) {
        V rc = null;
        Collection<V> values = getCollection(key);
        if (values != null) {
            // Returns the value only when something was removed; emptying the collection also
            // removes its key, so getAll then gives null.
            rc = values.remove(value) ? value : null;
            if (values.size() <= 0) {
                removeAll(key);
            }
        }
        return rc;
    }

    public void clear() {
        if (valuesByKey != null) {
            valuesByKey.clear();
        }
    }

    public static class Config<K, V> {
        public Map<K, Collection<V>> createMap() {
            return new HashMap<K, Collection<V>>();
        }

        public Collection<V> createCollection() {
            return new ArrayList<V>();
        }

        public boolean allowsDuplicates() {
            return false;
        }
    }
}
