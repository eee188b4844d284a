/*
 * Builds HashMaps with static helpers. mergeMaps copies one map's entries into another and returns
 * the target. The mapOf helpers each build on the helper for one fewer pair: each calls it, then
 * adds its own last pair. With equal keys, a later pair replaces an earlier one.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class MapUtils3 {

    /**
     * The returned map is src itself after it is changed in place, or a new HashMap when src is
     * null, so src must be modifiable. On a shared key, branch wins: src {a=1} and branch {a=2,
     * b=3} give {a=2, b=3}. A null branch leaves src unchanged.
     */
    public static<K, V> Map<K, V> mergeMaps(Map<K, V> src, Map<K, V> branch) {
        if (src == null) {
            src = new HashMap<K, V>();
        }
        if (branch != null) {
            src.putAll(branch);
        }

        return src;
    }

    /**
     * A new, modifiable HashMap holding exactly one entry.
     */
    public static<K, V> HashMap<K, V> mapOfPair(K key1, V value1) {
        HashMap<K, V> rs = new HashMap<K, V>();
        rs.put(key1, value1);
        return rs;
    }

    public static<K, V> HashMap<K, V> mapOfTwoPairs(K key1, V value1, K key2, V value2) {
        // The second pair is put after the first, so mapOfTwoPairs("k", 1, "k", 2) gives {k=2}, a
        // map of size one.
        HashMap<K, V> rs = mapOfPair(key1, value1);
        rs.put(key2, value2);
        return rs;
    }

    public static<K, V> HashMap<K, V> mapOfThreePairs(K key1, V value1, K key2, V value2, K key3, V value3) {
        HashMap<K, V> rs = mapOfTwoPairs(key1, value1, key2, value2);
        rs.put(key3, value3);
        return rs;
    }

    public static<K, V> HashMap<K, V> mapOfFourPairs(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4) {
        HashMap<K, V> rs = mapOfThreePairs(key1, value1, key2, value2, key3, value3);
        rs.put(key4, value4);
        return rs;
    }

    public static<K, V> HashMap<K, V> mapOfFivePairs(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4, K key5, V value5) {
        HashMap<K, V> rs = mapOfFourPairs(key1, value1, key2, value2, key3, value3, key4, value4);
        rs.put(key5, value5);
        return rs;
    }

    public static<K, V> HashMap<K, V> mapOfSixPairs(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4, K key5, V value5, K key6, V value6) {
        HashMap<K, V> rs = mapOfFivePairs(key1, value1, key2, value2, key3, value3, key4, value4, key5, value5);
        rs.put(key6, value6);
        return rs;
    }

    public static<K, V> HashMap<K, V> mapOfSevenPairs(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4, K key5, V value5, K key6, V value6, K key7, V value7) {
        HashMap<K, V> rs = mapOfSixPairs(key1, value1, key2, value2, key3, value3, key4, value4, key5, value5, key6, value6);
        rs.put(key7, value7);
        return rs;
    }

    public static<K, V> HashMap<K, V> mapOfEightPairs(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4, K key5, V value5, K key6, V value6, K key7, V value7, K key8, V value8) {
        HashMap<K, V> rs = mapOfSevenPairs(key1, value1, key2, value2, key3, value3, key4, value4, key5, value5, key6, value6, key7, value7);
        rs.put(key8, value8);
        return rs;
    }

    /**
     * Nine pairs pass through eight nested helper calls, each of which adds one pair before
     * returning.
     */
    public static<K, V> HashMap<K, V> mapOfNinePairs(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4, K key5, V value5, K key6, V value6, K key7, V value7, K key8, V value8, K key9, V value9) {
        HashMap<K, V> rs = mapOfEightPairs(key1, value1, key2, value2, key3, value3, key4, value4, key5, value5, key6, value6, key7, value7, key8, value8);
        rs.put(key9, value9);
        return rs;
    }
}
