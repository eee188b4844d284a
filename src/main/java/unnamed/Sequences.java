/*
 * Static factories for Sequence: one produced from a seed and a next function, one wrapping an
 * iterator, and a shared empty one. A further method wraps a sequence in OnceSequence unless it
 * already is one.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.Iterator;

import kotlin.internal.LowPriorityInOverloadResolution;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

class Sequences extends SequencesBase {

    @LowPriorityInOverloadResolution
    @NotNull
    public static <T> Sequence<T> generateSequence(@Nullable final T seed, @NotNull final Function1<? super T, ? extends T> nextFunction)
    {
        Intrinsics.checkNotNullParameter(nextFunction, "nextFunction");
        // A null seed returns the shared empty sequence. Otherwise the seed reaches
        // GeneratorSequence through a supplier that returns it unchanged.
        return (Sequence<T>) (seed == null ? EmptyIterable.EMPTY : new GeneratorSequence(() -> seedValue(seed), nextFunction));
    }

    @NotNull
    public static <T> Sequence<T> asSequence(@NotNull final Iterator<? extends T> iterator) {
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        return constrainOnce(new Sequence<T>() {
            @Override
            @NotNull
            public Iterator<T> iterator() {
                // Each call returns the one iterator given, so a second traversal would continue
                // where the first stopped.
                return (Iterator<T>)iterator;
            }
        });
    }

    @NotNull
    public static final <T> Sequence<T> constrainOnce(@NotNull final Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        // An existing OnceSequence is returned as is, so wrapping twice adds no layer.
        return (Sequence<T>)((sequence instanceof OnceSequence) ? sequence : new OnceSequence((Sequence)sequence));
    }

    @NotNull
    public static <T> Sequence<T> emptySequence() {
        return (Sequence<T>) EmptyIterable.EMPTY;
    }

    private static final Object seedValue(Object seed) {
        return seed;
    }
}
