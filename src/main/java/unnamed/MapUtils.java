package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds maps from key/value pairs (the pairs PairFactory makes), keeping the order they are given
 * in; a later pair with the same key replaces the earlier value.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * A new mutable map holding the pairs in order.
     */
    @SafeVarargs
    public static <K, V> LinkedHashMap<K, V> linkedMapOf(Pair5<? extends K, ? extends V>... pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>();
        for (Pair5<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    /**
     * A read-only map holding the pairs in order.
     */
    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair5<? extends K, ? extends V>... pairs) {
        return Collections.unmodifiableMap(linkedMapOf(pairs));
    }

    /** The bundle's entries as a plain map (nested bundles as maps, arrays and lists as lists); empty for null. */
    public static Map<String, Object> bundleToMap(android.os.Bundle bundle) {
        return com.facebook.react.bridge.Arguments.fromBundle(bundle).toHashMap();
    }
}
