/*
 * Growable char array that appends one char at a time and hands back a copy trimmed to the written
 * length.
 */
package unnamed;

import java.util.Arrays;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;

@PublishedApi
public final class CharArrayBuffer extends wpb<char[]> {
    @NotNull
    private char[] data;
    private int size;

    /**
     * The given array is kept, not copied, and all of it counts as content, so size starts at its
     * length; b(10) then grows storage if that length is below 10.
     */
    public CharArrayBuffer(@NotNull char[] bufferWithData) {
        this.data = bufferWithData;
        this.size = this.data.length;
        b(10);
    }

    // Grows the buffer to at least the required capacity, doubling when possible
    @Override
    public void b(int requiredCapacity) {
        char[] current = this.data;
        if (current.length < requiredCapacity) {
            this.data = Arrays.copyOf(current, sjc.d(requiredCapacity, this.data.length * 2));
        }
    }

    public final void append(char value) {
        c(this, 0, 1, null);
        char[] buffer = this.data;
        int index = d();
        // The index comes from d() and size is bumped before the write, so the char lands at the
        // old end.
        this.size = index + 1;
        buffer[index] = value;
    }

    @Override
    public int d() {
        return this.size;
    }

    @Override
    @NotNull
    public char[] a() {
        char[] source = this.data;
        char[] copy = Arrays.copyOf(source, d());
        return copy;
    }
}
