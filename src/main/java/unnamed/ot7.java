package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * Map builders from key/value pairs (Kotlin {@link Pair}s or {@link Pair5}s), under the short
 * names the home adapters and the permission API call.
 */
public final class ot7 {

    private ot7() {
    }

    /** An empty read-only map. */
    public static <K, V> Map<K, V> i() {
        return Collections.emptyMap();
    }

    /** A new hash map of the pairs; a later pair with the same key wins. */
    @SafeVarargs
    public static <K, V> HashMap<K, V> k(Pair<? extends K, ? extends V>... pairs) {
        HashMap<K, V> map = new HashMap<>();
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    /** A read-only map of the pairs, in their order; a later pair with the same key wins. */
    @SafeVarargs
    public static <K, V> Map<K, V> l(Pair5<? extends K, ? extends V>... pairs) {
        return Collections.unmodifiableMap(m(pairs));
    }

    /** A new modifiable map of the pairs, in their order; a later pair with the same key wins. */
    @SafeVarargs
    public static <K, V> Map<K, V> m(Pair<? extends K, ? extends V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    /** A new modifiable map of the pairs, in their order; a later pair with the same key wins. */
    @SafeVarargs
    public static <K, V> Map<K, V> m(Pair5<? extends K, ? extends V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Pair5<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
