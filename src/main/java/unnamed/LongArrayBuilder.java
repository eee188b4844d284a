/*
 * Growable buffer of unsigned longs. position counts the filled slots, while buffer may be longer
 * than that. append grows the buffer first and then writes at position, toArray copies only the
 * filled prefix, and build boxes that copy.
 */
package unnamed;

import java.util.Arrays;

import kotlin.ExperimentalUnsignedTypes;
import kotlin.PublishedApi;

import kotlinx.serialization.ExperimentalSerializationApi;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
@PublishedApi
public final class LongArrayBuilder extends AbstractBuffer {
    @NotNull
    private long[] buffer;
    private int position;

    private LongArrayBuilder(long[] bufferWithData) {
        super();
        this.buffer = bufferWithData;
        // The array passed in counts as already filled, so later appends continue after its last
        // element. Capacity is then raised to at least 10.
        this.position = ULongArrayOps.size(bufferWithData);
        this.ensureCapacity(10);
    }

    public final void append(long value) {
        // Grows through the default-argument helper before writing, so the set call below has room
        // at index size().
        AbstractBuffer.ensureCapacityDefault(this, 0, 1, (Object) null);
        long[] current = this.buffer;
        int index = this.size();
        this.position = index + 1;
        ULongArrayOps.set(current, index, value);
    }

    @Override
    public void ensureCapacity(int requiredCapacity) {
        long[] current = this.buffer;
        if (ULongArrayOps.size(current) < requiredCapacity) {
            long[] copy = this.buffer;
            // Growth at least doubles. A buffer of size 10 that needs 11 becomes 20, and a buffer
            // of size 0 that needs 10 becomes 10.
            int newSize = RangeUtils.coerceAtLeast(requiredCapacity, ULongArrayOps.size(copy) * 2);
            copy = Arrays.copyOf(copy, newSize);
            this.buffer = ULongArrayOps.fromStorage(copy);
        }

    }

    @Override
    public int size() {
        return this.position;
    }

    @NotNull
    public long[] toArray() {
        long[] result = Arrays.copyOf(buffer, this.size());
        return ULongArrayOps.fromStorage(result);
    }

    @Override
    public Object build() {
        return ULongArrayOps.box(this.toArray());
    }

    /**
     * Synthetic constructor that accepts a marker argument; the marker is ignored and construction
     * goes to the private constructor.
     */
    public LongArrayBuilder(long[] bufferWithData, DefaultConstructorMarker marker) {
        this(bufferWithData);
    }
}
