/*
 * Makes a sequence that can be iterated many times. Each iterator() call asks the factory for a
 * fresh iterator and wraps it in IndexedItemIterator, so every pass starts over from what the
 * factory returns.
 */
package unnamed;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class IterableSequence<T> implements Iterable<IndexedItem<? extends T>>, fp6 {
    @NotNull
    private final ResultSupplier<Iterator<T>> iteratorFactory;

    public IterableSequence(@NotNull ResultSupplier<? extends Iterator<? extends T>> iteratorFactory) {
        Intrinsics.checkNotNullParameter(iteratorFactory, "iteratorFactory");
        // The raw cast drops the wildcard so the factory fits the field's type.
        this.iteratorFactory = (ResultSupplier)iteratorFactory;
    }

    @Override
    @NotNull
    public Iterator<IndexedItem<? extends T>> iterator() {
        return (Iterator)(new IndexedItemIterator(this.iteratorFactory.invoke()));
    }
}
