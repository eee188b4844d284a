package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain;

import java.util.Iterator;

import unnamed.jz4;

/**
 * Groups each element by its int value, so equal thresholds share one key.
 */
public final class IntegerGrouping implements jz4 {
    final Iterable iterable;

    @Override
    public Object a(Object obj) {
        return Integer.valueOf(((Number) obj).intValue());
    }

    public IntegerGrouping(Iterable source) {
        iterable = source;
    }

    @Override
    public Iterator<Integer> b() {
        return iterable.iterator();
    }
}
