/*
 * Read-only iterator over a SerialDescriptor's element names in ascending index order, counting
 * remaining down from getElementsCount.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ReversedStringIterator implements Iterator<String>, KMappedMarker {
    final SerialDescriptor descriptor;
    private int remaining;

    ReversedStringIterator(SerialDescriptor descriptor) {
        this.descriptor = descriptor;
        this.remaining = descriptor.getElementsCount();
    }

    @Override
    public String next() {
        // Index is count minus remaining, taken before the decrement: with 3 elements and 2
        // remaining, this returns the name at index 1.
        return this.descriptor.getElementName(this.descriptor.getElementsCount() - this.remaining--);
    }

    @Override
    public boolean hasNext() {
        return this.remaining > 0;
    }

    @Override
    public void remove() {
        // Removal is always refused.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
