package com.sankuai.xm.base.util;

import java.util.Collection;

/**
 * Collection helpers of the IM base module.
 */
public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    /**
     * Whether the collection is null or holds nothing.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Looks at one element at a time; what accepting means is up to the one who passes it.
     */
    public interface ResultFilter<T> {

        boolean accept(T obj);
    }
}
