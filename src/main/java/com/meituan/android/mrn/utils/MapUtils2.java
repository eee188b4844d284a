/*
 * Searches a map's entries one by one for a key under a custom equality, used here for
 * case-insensitive String lookups; it returns the first matching entry in iteration order.
 */
package com.meituan.android.mrn.utils;

import java.util.Map;

public final class MapUtils2 {

    public static <T> Map.Entry<String, T> findEntryIgnoreCase(final Map<String, T> map, String key) {
        return findEntry(map, key, new Matcher2<String>() {
            @Override
            public boolean matches(String o1, String o2) {
                // The search key is o1, so it is never null here, and an entry whose key is null
                // gives false.
                return o1 != null && o1.equalsIgnoreCase(o2);
            }
        });
    }

    public static <K, V> Map.Entry<K, V> findEntry(final Map<K, V> map, K key, Matcher2<K> matcher2) {
        if (map == null || key == null) {
            return null;
        }
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (entry == null) continue;
            K k = entry.getKey();
            // Without a matcher, plain equals on the search key is used.
            if (matcher2 == null) {
                if (key.equals(k)) return entry;
            } else if (matcher2.matches(key, k)) {
                return entry;
            }
        }
        return null;
    }

    public interface Matcher2<T> {
        boolean matches(T o1, T o2);
    }
}
