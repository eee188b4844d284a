/*
 * Null-safe emptiness check for lists: a null list and an empty list both count as empty.
 */
package com.sankuai.mtnetwork;

import java.util.List;

public class ListUtils {
    public static <T> boolean isEmpty(List<T> list) {

        return list == null || list.isEmpty();
    }
}
