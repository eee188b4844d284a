/*
 * Adapts a collection of numeric mnemonic code strings to Kotlin's Grouping, with each element as
 * its own key, so GroupingKt.eachCount can tally how often each code occurs.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.mnemoniccode;

import java.util.Iterator;

import kotlin.collections.Grouping;

/**
 * Groups numeric mnemonic codes by the code itself.
 */
public final class MnemonicKeyGrouping implements Grouping {
    final Iterable values;

    @Override
    public Object keyOf(Object value) {
        return (String) value;
    }

    public MnemonicKeyGrouping(Iterable iterable) {
        values = iterable;
    }

    @Override
    public Iterator<String> sourceIterator() {
        return values.iterator();
    }
}
