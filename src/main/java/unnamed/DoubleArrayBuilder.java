/*
 * Accumulates doubles in a growable array, starting from an existing array whose values all count
 * as elements, and hands back a trimmed copy.
 */
package unnamed;

import java.util.Arrays;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

@PublishedApi
public final class DoubleArrayBuilder extends AbstractBuffer<double[]> {
    @NotNull
    private double[] buffer;
    private int size;

    @Override
    public void ensureCapacity(final int sourceIndex) {
        // Grows only when the buffer is shorter than requested, to the length sjc.d returns for
        // the request and twice the current length. Elements already stored keep their places.
        if (buffer.length < sourceIndex) {
            buffer = Arrays.copyOf(buffer, sjc.d(sourceIndex, buffer.length * 2));
            Intrinsics.checkNotNullExpressionValue(buffer, "copyOf(...)");
        }
    }

    public final void add(final double element) {
        AbstractBuffer.ensureCapacity$default(this, 0, 1, null);
        // Writes at index size, then advances size.
        buffer[size++] = element;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    @NotNull
    public double[] toArray() {
        // Copies only the first size slots, so unused capacity never appears in the result.
        final double[] copyOf = Arrays.copyOf(buffer, getSize());
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
        return copyOf;
    }

    public DoubleArrayBuilder(@NotNull final double[] bufferWithData) {
        super();
        // The given array becomes the buffer itself, not a copy, until a growth replaces it.
        buffer = bufferWithData;
        size = bufferWithData.length;
        ensureCapacity(10);
    }
}
