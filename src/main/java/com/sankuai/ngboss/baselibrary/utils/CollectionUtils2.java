package com.sankuai.ngboss.baselibrary.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks of collections and maps.
 */
public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    /** Same as {@link #isEmpty(Collection)}. */
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    /** Same as {@link #isEmpty(Map)}. */
    public static boolean isMapEmpty(Map<?, ?> map) {
        return isEmpty(map);
    }

    /** Same as {@link #isEmpty(Map)}. */
    public static boolean isEmptyMap(Map<?, ?> map) {
        return isEmpty(map);
    }
}
