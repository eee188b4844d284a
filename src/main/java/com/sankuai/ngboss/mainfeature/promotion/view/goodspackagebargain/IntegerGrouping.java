/*
 * Kotlin Grouping over any iterable that keys each element by its int value, so counting per key
 * tallies equal numbers together; keyOf fails on elements that are not Number.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain;

import java.util.Iterator;

import kotlin.collections.Grouping;

public final class IntegerGrouping implements Grouping<Object, Integer> {
    final Iterable iterable;

    @Override
    public Integer keyOf(Object obj) {
        return Integer.valueOf(((Number) obj).intValue());
    }

    public IntegerGrouping(Iterable source) {
        iterable = source;
    }

    @Override
    public Iterator<Object> sourceIterator() {
        return iterable.iterator();
    }
}
