/*
 * Map helpers: bundleToMap copies a Bundle's entries into a new HashMap, and findEntry scans a map
 * linearly for the first entry whose key matches, using equals or a supplied EqualityChecker.
 * findEntryIgnoreCase is findEntry with a case-insensitive String checker.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link Map}工具类
 */
public final class MapUtils2 {
    public static Map<String, Object> bundleToMap(Bundle bundle) {
        // A null bundle gives an empty map, not null; keys that are null or empty are skipped.
        Map<String, Object> map = new HashMap<String, Object>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                map.put(key, bundle.get(key));
            }
        }
        return map;
    }

    /**
     * 寻找Key子列
     *
     * @param map 目标Map
     * @param key 目标Key
     * @return 找到的子Key-Value; 否则返回null
     */
    public static <K, V> Map.Entry<K, V> findEntry(Map<K, V> map, K key, EqualityChecker<K> propertyEqualityChecker) {
        Map.Entry<K, V> foundEntry = null;
        do {
            // A null map or null key returns null without scanning.
            if (map != null && key != null) {
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    K property = entry.getKey();
                    if (propertyEqualityChecker == null) {
                        // Without a checker, the search key's equals decides, so a null key in the
                        // map never matches.
                        if (key.equals(property)) {
                            foundEntry = entry;
                            break;
                        }
                    } else {
                        // The search key is always passed first, so the checker may rely on that
                        // argument not being null.
                        if (propertyEqualityChecker.matches(key, property)) {
                            foundEntry = entry;
                            break;
                        }
                    }
                }
            }
        } while (false);
        return foundEntry;
    }

    /**
     * 忽略Key大小寫查找Entry
     */
    public static <T> Map.Entry<String, T> findEntryIgnoreCase(Map<String, T> map, String key) {
        return findEntry(map, key, new EqualityChecker<String>() {
            @Override
            public boolean matches(String key1, String key2) {
                // For example "Name" finds the entry keyed "name"; if several keys differ only by
                // case, the first in the map's iteration order wins.
                return key1 != null && key1.equalsIgnoreCase(key2);
            }
        });
    }

    /**
     * 对象相等的比较器
     */
    public interface EqualityChecker<T> {
        /**
         * 判断 first和second是否相等.
         */
        boolean matches(T first, T second);
    }
}
