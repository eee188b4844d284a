/*
 * Null-safe emptiness check for lists: a null list and an empty list both count as empty.
 */
package com.sankuai.model;

import java.util.List;

public final class CollectionUtils {
    public static <T> boolean isEmpty(List<T> collection) {
        return collection == null || collection.isEmpty();
    }
}
