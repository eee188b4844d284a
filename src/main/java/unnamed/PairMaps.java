package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map builders from {@link Pair5}s, as Kotlin's MapsKt builds them from Kotlin pairs; the home
 * adapters call them.
 */
public final class PairMaps {

    private PairMaps() {
    }

    /** A read-only map of the pairs, in their order; a later pair with the same key wins. */
    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair5<? extends K, ? extends V>... pairs) {
        return Collections.unmodifiableMap(mutableMapOf(pairs));
    }

    /** A new modifiable map of the pairs, in their order; a later pair with the same key wins. */
    @SafeVarargs
    public static <K, V> Map<K, V> mutableMapOf(Pair5<? extends K, ? extends V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Pair5<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
