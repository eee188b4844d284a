/*
 * Read-only iterator over a SerialDescriptor's element descriptors in ascending index order.
 * remaining starts at getElementsCount, and next reads index count minus remaining before
 * decrementing, so three elements yield indexes 0, 1 and 2.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ReversedElementIterator implements Iterator<SerialDescriptor>, KMappedMarker {
    final SerialDescriptor descriptor;
    private int remaining;

    ReversedElementIterator(SerialDescriptor descriptor) {
        this.descriptor = descriptor;
        this.remaining = descriptor.getElementsCount();
    }

    @Override
    public SerialDescriptor next() {
        return this.descriptor.getElementDescriptor(this.descriptor.getElementsCount() - this.remaining--);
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
