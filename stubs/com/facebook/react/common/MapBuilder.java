// Stand-in for React Native's MapBuilder (the engine is not in this build): builds the small maps
// that view managers export (event names, commands, constants).
package com.facebook.react.common;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

    /** Returns a new empty HashMap. */
    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<>();
    }

    /** Returns a new empty map. */
    public static <K, V> Map<K, V> of() {
        return newHashMap();
    }

    /** Returns a map of one entry. */
    public static <K, V> Map<K, V> of(K k1, V v1) {
        Map<K, V> map = of();
        map.put(k1, v1);
        return map;
    }

    /** Returns a map of two entries. */
    public static <K, V> Map<K, V> of(K k1, V v1, K k2, V v2) {
        Map<K, V> map = of(k1, v1);
        map.put(k2, v2);
        return map;
    }

    /** Returns a map of three entries. */
    public static <K, V> Map<K, V> of(K k1, V v1, K k2, V v2, K k3, V v3) {
        Map<K, V> map = of(k1, v1, k2, v2);
        map.put(k3, v3);
        return map;
    }

    /** Returns a map of four entries. */
    public static <K, V> Map<K, V> of(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4) {
        Map<K, V> map = of(k1, v1, k2, v2, k3, v3);
        map.put(k4, v4);
        return map;
    }

    /** Returns a map of five entries. */
    public static <K, V> Map<K, V> of(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5, V v5) {
        Map<K, V> map = of(k1, v1, k2, v2, k3, v3, k4, v4);
        map.put(k5, v5);
        return map;
    }

    /** Returns a builder that fills a map entry by entry. */
    public static <K, V> Builder<K, V> builder() {
        return new Builder<>();
    }

    /** Fills a map entry by entry. */
    public static final class Builder<K, V> {
        private Map<K, V> mMap = MapBuilder.newHashMap();

        /** Adds the entry and returns this builder. */
        public Builder<K, V> put(K k, V v) {
            mMap.put(k, v);
            return this;
        }

        /** Returns the map built so far. */
        public Map<K, V> build() {
            return mMap;
        }
    }
}
