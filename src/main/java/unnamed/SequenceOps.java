/*
 * Static helpers over Sequence: last, toList and count each walk one iterator from start to end.
 * asIterable asks the sequence for a new iterator whenever its own iterator() is called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

class SequenceOps extends DefaultPlaceholder {
    public static <T> T last(@NotNull Sequence<? extends T> $this$last) {
        Intrinsics.checkNotNullParameter($this$last, "<this>");
        Iterator<? extends T> iterator2 = $this$last.iterator();
        // An empty sequence throws NoSuchElementException rather than returning null.
        if (!iterator2.hasNext()) {
            throw new NoSuchElementException("Sequence is empty.");
        }
        T last = iterator2.next();
        while (iterator2.hasNext()) {
            last = iterator2.next();
        }
        return (T) last;
    }

    @NotNull
    public static <T> List<T> toList(@NotNull Sequence<? extends T> $this$toList) {
        Intrinsics.checkNotNullParameter($this$toList, "<this>");
        Iterator<? extends T> iterator2 = $this$toList.iterator();
        // Empty and single-element sequences return through CollectionUtils5 helpers; only
        // sequences of two or more elements build an ArrayList.
        if (!iterator2.hasNext()) {
            return CollectionUtils5.k();
        }
        T first = iterator2.next();
        if (!iterator2.hasNext()) {
            return CollectionUtils5.e(first);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(first);
        while (iterator2.hasNext()) {
            arrayList.add(iterator2.next());
        }
        return arrayList;
    }

    @NotNull
    public static <T> Iterable<T> asIterable(@NotNull Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        // Reads no elements up front; each iterator() call goes back to the sequence.
        final class SequenceIterable implements Iterable<T>, KMappedMarker {
            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) sequence.iterator();
            }
        }
        return new SequenceIterable();
    }

    public static <T> int count(@NotNull Sequence<? extends T> $this$count) {
        Intrinsics.checkNotNullParameter($this$count, "<this>");
        int count = 0;
        for (Iterator<? extends T> iterator2 = $this$count.iterator(); iterator2.hasNext();) {
            iterator2.next();
            // count ran past Integer.MAX_VALUE
            if (++count < 0) {
                // Incrementing 2147483647 wraps to -2147483648, which the negative test catches.
                CollectionUtils5.r();
            }
        }
        return count;
    }
}
