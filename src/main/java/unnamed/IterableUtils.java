/*
 * Returns lazy Iterable views that filter or transform a source each time they are iterated, plus
 * a string form of an iterable's elements.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Iterators;

import java.util.Iterator;

@GwtCompatible(emulated = true)
public final class IterableUtils {
    public static <T> Iterable<T> filter(
            final Iterable<T> unfiltered, final Predicate2<? super T> predicate) {
        hob.k(unfiltered);
        hob.k(predicate);
        // Nothing is copied; each iterator() call walks unfiltered afresh, so later changes to the
        // source show up.
        return new LazyIterable<T>() {
            @Override
            public Iterator<T> iterator() {
                return Iterators.filter(unfiltered.iterator(), predicate);
            }
        };
    }

    public static <F, T> Iterable<T> transform(
            final Iterable<F> fromIterable, final Transformer2<? super F, ? extends T> function) {
        hob.k(fromIterable);
        hob.k(function);
        return new LazyIterable<T>() {
            @Override
            public Iterator<T> iterator() {
                // The function runs per element as the iterator advances, and again on every new
                // pass.
                return Iterators.transform(fromIterable.iterator(), function);
            }
        };
    }

    public static String toString(Iterable<?> iterable) {
        // Consumes one iterator and renders the elements in Iterators.toString form, e.g. "[a,
        // b]".
        return Iterators.toString(iterable.iterator());
    }
}
