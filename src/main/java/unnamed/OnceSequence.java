/*
 * Wraps a sequence so it can be iterated at most once. The first iterator() call atomically takes
 * the inner sequence and clears the reference. Any later or competing call finds null and throws
 * IllegalStateException.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class OnceSequence<T> implements Sequence<T> {
    @NotNull
    private final AtomicReference<Sequence<T>> sequenceRef;

    public OnceSequence(@NotNull Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence,"sequence");
        this.sequenceRef = new AtomicReference<>((Sequence<T>) sequence);
    }

    @Override
    @NotNull
    public Iterator<T> iterator() {
        // getAndSet makes the take-and-clear one atomic step, so two threads racing here cannot
        // both get an iterator.
        Sequence<T> andSet = this.sequenceRef.getAndSet(null);
        if (andSet != null) {
            return andSet.iterator();
        }
        throw new IllegalStateException("This sequence can be consumed only once.");
    }
}
