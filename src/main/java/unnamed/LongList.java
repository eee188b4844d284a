/*
 * Growable list of primitive longs backed by an array. add appends and doubles the array when it
 * is full, get checks the index against the logical size rather than the array length, and toArray
 * returns a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class LongList {

    private long[] elements;
    private int size;

    public LongList() {
        this(32);
    }

    public LongList(int capacity) {
        elements = new long[capacity];
    }

    public int size() {
        return size;
    }

    public void add(long value) {
        if (size == elements.length) {
            // With the default capacity of 32, the 33rd add copies everything into a 64-slot
            // array.
            elements = Arrays.copyOf(elements, size * 2);
        }
        elements[size++] = value;
    }

    public long get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
        return elements[index];
    }

    public long[] toArray() {
        return Arrays.copyOf(elements, size);
    }
}
