/*
 * Collects booleans into a growable array that starts from an existing array and returns a trimmed
 * copy. append writes at the current size once ensureCapacity has made room, and build copies
 * exactly that many entries out of the buffer.
 */
package unnamed;

import java.util.Arrays;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

@PublishedApi
public final class BooleanArrayBuilder
        extends ArrayBuilder<boolean[]> {
    @NotNull
    private boolean[] buffer;
    private int size;

    @Override
    public void ensureCapacity(int requiredSize) {
        if (this.buffer.length < requiredSize) {
            boolean[] current = this.buffer;
            // Grows to the larger of the request and double the current length: length 10 with
            // request 11 gives 20, and length 0 with request 1 gives 1.
            boolean[] grown = Arrays.copyOf(current, RangesKt.coerceAtLeast(requiredSize, current.length * 2));
            Intrinsics.checkNotNullExpressionValue(grown, "copyOf(...)");
            this.buffer = grown;
        }
    }

    public final void append(boolean element) {
        ArrayBuilder.ensureCapacityDefault(this, 0, 1, (Object) null);
        boolean[] current = this.buffer;
        int position = this.getPosition();
        // Size is raised before the store, and both happen after the capacity check, so the index
        // being written is inside the buffer.
        this.size = position + 1;
        current[position] = element;
    }

    @Override
    public int getPosition() {
        return this.size;
    }

    @Override
    @NotNull
    public boolean[] build() {
        boolean[] result = Arrays.copyOf(this.buffer, this.getPosition());
        Intrinsics.checkNotNullExpressionValue(result, "copyOf(...)");
        return result;
    }

    public BooleanArrayBuilder(@NotNull boolean[] bufferWithData) {
        super();
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        // The given array's elements count as already appended. ensureCapacity(10) then widens a
        // 3-element array to max(10, 6) = 10.
        this.size = bufferWithData.length;
        this.ensureCapacity(10);
    }
}
