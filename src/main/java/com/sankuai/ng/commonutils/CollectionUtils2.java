/*
 * Null-tolerant helpers for collections and maps, in which null counts as empty, plus an
 * element-by-element list comparison.
 */
package com.sankuai.ng.commonutils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class CollectionUtils2 {

    /**
     * 判断集合是否为空
     *
     * @param list  列表
     * @return 是否为空
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 判断集合是否全部为空
     *
     * @param list1  列表
     * @param lists  一组列表
     * @return 是否全部为空
     */
    public static boolean isAllEmpty(Collection<?> list1, Collection<?> ...lists) {
        // Returns false as soon as any collection is found non-empty. Passing an explicit null
        // array for lists would throw at the loop.
        if (!(list1 == null || list1.isEmpty())) {
            return false;
        }

        for (Collection<?> list : lists) {
            if (!(list == null || list.isEmpty())) {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断集合是否为空
     *
     * @param map  映射
     * @return 是否为空
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }


    /**
     * 判断两个List是否相同
     *
     * @param lhs   列表1
     * @param rhs   列表2
     * @return {@code true} 相同，{@code false} 不相同
     */
    public static boolean isSameList(List<?> lhs, List<?> rhs) {
        // Handles the same instance, and also both arguments null.
        if (lhs == rhs) {
            return true;
        }

        if (lhs == null || rhs == null) {
            return false;
        }

        int size = lhs.size();

        if (size != rhs.size()) {
            return false;
        }

        for (int i = 0; i < size; i++) {
            Object leftItem = lhs.get(i);
            Object rightItem = rhs.get(i);
            // Identical references, including two nulls, are skipped before the null checks.
            if (leftItem == rightItem) {
                continue;
            }

            if (leftItem == null || rightItem == null) {
                return false;
            }

            // Nested lists are compared with this method rather than with equals, so [[1]] and
            // [[1]] compare as the same by content.
            if (leftItem instanceof List && rightItem instanceof List) {
                if (!isSameList((List<?>) leftItem, (List<?>) rightItem)) {
                    return false;
                }
            } else if (!leftItem.equals(rightItem)) {
                return false;
            }
        }

        return true;
    }

}
