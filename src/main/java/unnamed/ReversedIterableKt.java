/*
 * Wraps a SerialDescriptor as two Iterable views, both in ascending index order: one over its
 * element descriptors via ReversedElementIterator and one over its element names via
 * ReversedStringIterator. Each iterator() call builds a new iterator that starts at index 0, so
 * either view can be walked repeatedly. The iterators only read from the descriptor.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final class ReversedIterableKt {
    /**
     * Returns an iterable over the element descriptors of the given descriptor, in index order.
     */
    @NotNull
    public static final Iterable<SerialDescriptor> reversedElements(@NotNull SerialDescriptor $this$reversedElements) {
        // A null receiver is rejected here, before any iterable is created.
        Intrinsics.checkNotNullParameter($this$reversedElements, "<this>");
        final class ReversedElementIterable implements Iterable<SerialDescriptor>, KMappedMarker {
            @Override
            public Iterator<SerialDescriptor> iterator() {
                // A fresh iterator per call keeps separate traversals independent.
                return new ReversedElementIterator($this$reversedElements);
            }
        }

        return (Iterable<SerialDescriptor>)(new ReversedElementIterable());
    }

    /**
     * Returns an iterable over the element names of the given descriptor, in index order.
     */
    @NotNull
    public static final Iterable<String> reversedStrings(@NotNull SerialDescriptor $this$reversedStrings) {
        // Same null check as in reversedElements.
        Intrinsics.checkNotNullParameter($this$reversedStrings, "<this>");
        final class ReversedStringIterable implements Iterable<String>, KMappedMarker {
            @Override
            public Iterator<String> iterator() {
                return new ReversedStringIterator($this$reversedStrings);
            }
        }

        return (Iterable<String>)(new ReversedStringIterable());
    }
}
