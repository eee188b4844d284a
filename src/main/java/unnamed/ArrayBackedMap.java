/*
 * Exposes a key/value store held in one flat array as a full java.util.Map, inheriting storage and
 * lookup from ArrayMapBase. The entry, key and value views all come from one MapCollectionViews
 * adapter created on first use. Every callback of that adapter reads or changes this map directly,
 * so edits made through a view land in the same array. putAll sizes the storage once before it
 * inserts.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ArrayBackedMap<K, V> extends ArrayMapBase<K, V> implements Map<K, V> {
    /**
     * Null until getCollections first runs; after that the same adapter serves every later view
     * request.
     */
    @Nullable MapCollectionViews<K, V> collections;

    public ArrayBackedMap() {
    }

    public ArrayBackedMap(ArrayMapBase map) {
        super(map);
    }

    public ArrayBackedMap(int capacity) {
        super(capacity);
    }

    /**
     * The anonymous adapter maps each view operation onto this map's own fields and methods, so
     * the views hold no copy of the data.
     */
    private MapCollectionViews<K, V> getCollections() {
        if (collections == null) {
            collections = new MapCollectionViews<K, V>() {
                @Override
                protected void clearEntries() {
                    ArrayBackedMap.this.clear();
                }

                @Override
                protected Object getEntryPart(int index, int offset) {
                    // Each entry takes two adjacent slots, so entry 3 reads slot 6 for offset 0
                    // and slot 7 for offset 1.
                    return ArrayBackedMap.this.keyValues[(index << 1) + offset];
                }

                @Override
                protected Map<K, V> getMap() {
                    return ArrayBackedMap.this;
                }

                @Override
                protected int getEntryCount() {
                    return ArrayBackedMap.this.count;
                }

                @Override
                protected int indexOfKey(Object key) {
                    return ArrayBackedMap.this.indexOfKey(key);
                }

                @Override
                protected int indexOfValue(Object value) {
                    return ArrayBackedMap.this.indexOfValue(value);
                }

                @Override
                protected void putEntry(K k, V v) {
                    ArrayBackedMap.this.put(k, v);
                }

                @Override
                protected void removeEntryAt(int index) {
                    ArrayBackedMap.this.removeAt(index);
                }

                @Override
                protected V setValueAt(int index, V newValue) {
                    return ArrayBackedMap.this.setValueAt(index, newValue);
                }
            };
        }
        return collections;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return getCollections().getEntrySet();
    }

    @Override
    public Set<K> keySet() {
        return getCollections().getKeySet();
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Asks for room for the current count plus every incoming entry, the worst case where no
        // key repeats. A key that is already present is just overwritten by put.
        this.ensureCapacity(this.count + map.size());
        Iterator<? extends Map.Entry<? extends K, ? extends V>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<? extends K, ? extends V> next = iterator.next();
            this.put(next.getKey(), next.getValue());
        }
    }

    /**
     * This is not a Map method. The removal logic lives in the MapCollectionViews static helper,
     * which is given this map and the collection.
     */
    public boolean removeAll(@NonNull Collection<?> collection) {
        return MapCollectionViews.removeAllFrom(this, collection);
    }

    @Override
    public Collection<V> values() {
        return this.getCollections().getValues();
    }
}
