/*
 * Null-tolerant emptiness checks: a null reference, or a collection or map with no elements,
 * counts as empty.
 */
package com.meituan.passport.utils;

import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty() || collection.size() == 0;
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty() || map.size() == 0;
    }

}
