package unnamed;

import java.util.Arrays;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;

/**
 * An Array-like builder class that can grow as needed when adding elements.
 */
@PublishedApi
public final class IntArrayBuilder extends ArrayBuilder<int[]> {
    @NotNull
    private int[] buffer;
    private int position;

    /**
     * The whole passed array counts as data, so size starts at its length. Capacity is then raised
     * to at least 10.
     */
    public IntArrayBuilder(@NotNull int[] bufferWithData) {
        super();
        buffer = bufferWithData;
        position = bufferWithData.length;
        ensureCapacity(10);
    }

    @Override
    public void ensureCapacity(int requiredCapacity) {
        int[] buffer = this.buffer;
        if (buffer.length < requiredCapacity) {
            // Grows to at least double the length. For example, length 10 with required 11 gives
            // 20.
            this.buffer = Arrays.copyOf(buffer, RangeUtils.coerceAtLeast(requiredCapacity, buffer.length * 2));
        }
    }

    /**
     * Adds the given element to the end of the list.
     */
    public final void append(int element) {
        ArrayBuilder.ensureCapacity$default(this, 0, 1, null);
        // The buffer is read after ensureCapacity, because that call may replace it.
        int[] buffer = this.buffer;
        int size = size();
        position = size + 1;
        buffer[size] = element;
    }

    /** The number of elements in this buffer. */
    @Override
    public int size() {
        return position;
    }

    /** Returns the array with collected elements. */
    @Override
    @NotNull
    public int[] toArray() {
        // Returns a copy, so later appends do not change an array already returned.
        return Arrays.copyOf(buffer, size());
    }
}
