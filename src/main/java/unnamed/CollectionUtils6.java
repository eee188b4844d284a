/*
 * Null-tolerant helpers over collections and maps: groupBy buckets elements by a caller-supplied
 * key, and the three checks treat a null argument the same as an empty one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionUtils6 {

    /**
     * Key function for groupBy; its result is used as a HashMap key, so its equals and hashCode
     * decide which elements share a bucket.
     */
    public interface KeyExtractor<T, R> {
        R extract(T t);
    }

    public static final <T, R> HashMap<R, List<T>> groupBy(Collection<T> collection, KeyExtractor<T, R> keyExtractor) {
        HashMap<R, List<T>> returnMap = new HashMap<>();
        // A null collection or a null extractor gives an empty map rather than an exception.
        if (collection != null && keyExtractor != null) {
            for (T e : collection) {
                R key = keyExtractor.extract(e);
                // Each list keeps elements in iteration order; a null key is accepted by HashMap
                // and collects its own list.
                if (returnMap.containsKey(key)) {
                    returnMap.get(key).add(e);
                } else {
                    List<T> l = new ArrayList<>();
                    l.add(e);
                    returnMap.put(key, l);
                }
            }
        }
        return returnMap;
    }

    public static boolean isCollectionEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isMapEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean isCollectionNotEmpty(Collection collection) {
        return (collection == null || collection.isEmpty()) ? false : true;
    }
}
