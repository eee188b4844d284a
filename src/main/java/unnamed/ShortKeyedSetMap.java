/*
 * Stores sets of items under short keys behind one lock and hands callers copies, so they can
 * iterate without holding the lock. copyAll gives a new map over the stored sets, getItems a fresh
 * copy of one bucket, and forEachIn merges the chosen buckets, or all of them when no keys are
 * given, and then visits each non-null item with the lock already released.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ShortKeyedSetMap<T> {
    /**
     * Guards every read of buckets; the visitor in forEachIn always runs after the lock is
     * released.
     */
    private final Object lock = new Object();
    private HashMap<Short, HashSet<T>> buckets = new HashMap();

    public interface ItemVisitor<T> {
        void visit(T t);
    }

    public Map<Short, Set<T>> copyAll() {
        Map<Short, Set<T>> result = new HashMap();
        synchronized (this.lock) {
            // Only the outer map is new; its values are the stored HashSet objects themselves.
            result.putAll(this.buckets);
        }
        return result;
    }

    public Set<T> getItems(short key) {
        Set<T> result;
        synchronized (this.lock) {
            Set<T> items = new HashSet();
            // A missing key gives an empty set; the returned set is a copy, so changing it leaves
            // the bucket unchanged.
            HashSet<T> orig = (HashSet) this.buckets.get(Short.valueOf(key));
            if (orig != null) {
                items.addAll(orig);
            }
            result = items;
        }
        return result;
    }

    public void forEachIn(ItemVisitor<T> visitor, short... keys) {
        if (visitor != null) {
            // Merging into one HashSet means an item held under several keys is visited once, in
            // no defined order.
            Set<T> allItems = new HashSet();
            // A null or empty key array means all buckets.
            if (keys == null || keys.length <= 0) {
                Map<Short, Set<T>> copy = copyAll();
                if (copy == null || copy.size() <= 0) {
                    return;
                }
                for (Set<T> bucket : copy.values()) {
                    if (!CollectionUtils4.isNullOrEmpty(bucket)) {
                        allItems.addAll(bucket);
                    }
                }
            } else {
                for (short key : keys) {
                    Set<T> bucket2 = getItems(key);
                    if (!CollectionUtils4.isNullOrEmpty(bucket2)) {
                        allItems.addAll(bucket2);
                    }
                }
            }
            if (!allItems.isEmpty()) {
                for (T item : allItems) {
                    if (item != null) {
                        visitor.visit(item);
                    }
                }
            }
        }
    }
}
