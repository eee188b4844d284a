/*
 * Maps each key to a collection of values, creating the backing map and each collection on demand
 * through a Config2. The Config2 supplies both and decides whether duplicates are allowed. put
 * adds through getOrCreateCollection, while get and remove read without creating anything, and
 * remove drops a key once its collection is empty.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class MultiValueMap<K, V> {

    /**
     * key到值集合的映射; null=尚未创建
     */
    protected Map<K, Collection<V>> store;

    /**
     * Config2's own createCollection and createMap throw NullPointerException, so every config
     * used here must override both.
     */
    protected final Config2<K, V> config;

    public MultiValueMap(Config2<K, V> config) {
        Objects.requireNonNull(config, "MultiValueMap: The param config is null");
        this.config = config;
    }

    /**
     * 清空所有元素
     */
    public void clear() {
        if (store != null) {
            store.clear();
        }
    }

    /**
     * 获取key对应的集合，不存在时创建
     */
    protected synchronized Collection<V> getOrCreateCollection(@Nullable K key) {
        // Synchronized so that two first puts cannot each build their own map or collection and
        // lose the other's values.
        if (store == null) {
            store = config.createMap();
        }
        Collection<V> vs = store.get(key);
        if (vs == null) {
            vs = config.createCollection();
            store.put(key, vs);
        }
        return vs;
    }

    /**
     * 添加一个元素
     */
    @Nullable
    public V put(@Nullable K key, @Nullable V value) {
        Collection<V> vs = getOrCreateCollection(key);
        // Without duplicates, adding "a" twice under one key leaves a single "a". The value is
        // returned either way, so the return does not show whether anything was added.
        if (config.allowsDuplicates()) {
            vs.add(value);
        } else {
            if (!vs.contains(value)) {
                vs.add(value);
            }
        }
        return value;
    }

    /**
     * 删除key对应的一个值，集合为空时删除key；未删除时返回null
     */
    @Nullable
    public V remove(@Nullable K key, V value) {
        Collection<V> vs = getCollection(key);
        if (vs != null) {
            boolean removed = vs.remove(value);
            // A key whose last value is removed is dropped, so get then returns null instead of an
            // empty collection.
            if (vs.size() <= 0) {
                removeKey(key);
            }
            return removed ? value : null;
        }
        return null;
    }

    /**
     * 删除key
     */
    @Nullable
    public Collection<V> removeKey(@Nullable K key) {
        if (store == null) {
            return null;
        }
        Collection<V> vs = store.remove(key);
        return vs;
    }

    /**
     * 创建一个新对象 {@link MultiValueMap#MultiValueMap(Config2)}
     */
    public static <K, V> MultiValueMap<K, V> create() {
        // Thread-safe collections, with the default rule that disallows duplicates.
        return new MultiValueMap<K, V>(new MultiValueMap.Config2<K, V>() {
            @Override
            public Collection<V> createCollection() {
                return new CopyOnWriteArrayList<>();
            }

            @Override
            public Map<K, Collection<V>> createMap() {
                return Collections.synchronizedMap(new HashMap<K, Collection<V>>());
            }
        });
    }

    @Nullable
    public Collection<V> get(@Nullable K key) {
        return getCollection(key);
    }

    protected Collection<V> getCollection(@Nullable K key) {
        if (store == null) {
            return null;
        }
        return store.get(key);
    }

    public static class Config2<K, V> {

        /**
         * Defaults to no duplicates, which is the behaviour create relies on.
         */
        public boolean allowsDuplicates() {
            return false;
        }

        /**
         * @return 值的集合
         */
        public Collection<V> createCollection() {
            throw null;
        }

        public Map<K, Collection<V>> createMap() {
            throw null;
        }
    }
}
