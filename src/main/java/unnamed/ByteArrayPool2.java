/*
 * Keeps reusable byte arrays within a total byte budget. Each pooled array sits in two lists:
 * lruBuffers in the order arrays were returned, used for eviction, and sortedBuffers ordered by
 * length, used for best-fit lookup. getBuffer hands out the smallest pooled array that is long
 * enough or allocates a new one; putBuffer adds an array and then evicts the oldest until the
 * total fits. Every public method is synchronized on the pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ByteArrayPool2 {
    protected static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            // Lengths are never negative, so the subtraction cannot overflow.
            return lhs.length - rhs.length;
        }
    };

    private List<byte[]> lruBuffers;
    private List<byte[]> sortedBuffers;
    /**
     * Sum of the lengths of all pooled arrays; getBuffer, putBuffer and trimToSize keep it in step
     * with both lists.
     */
    private int currentSize;
    private final int sizeLimit;

    public ByteArrayPool2(int sizeLimit) {
        this.lruBuffers = new LinkedList<>();
        this.sortedBuffers = new ArrayList<>(64);
        this.currentSize = 0;
        this.sizeLimit = sizeLimit;
    }

    private synchronized void trimToSize() {
        while (this.currentSize > this.sizeLimit) {
            final byte[] buffer = this.lruBuffers.remove(0);
            // List.remove(Object) uses equals, which for arrays is identity, so exactly the
            // evicted array leaves the sorted list.
            this.sortedBuffers.remove(buffer);
            this.currentSize -= buffer.length;
        }
    }

    public synchronized byte[] getBuffer(final int minimumSize) {
        // The list is sorted by ascending length, so the first match is the smallest fit: with 16,
        // 64 and 256 pooled, a request for 50 takes the 64-byte array.
        for (int i = 0; i < this.sortedBuffers.size(); ++i) {
            final byte[] buffer = this.sortedBuffers.get(i);
            if (buffer.length >= minimumSize) {
                this.currentSize -= buffer.length;
                this.sortedBuffers.remove(i);
                this.lruBuffers.remove(buffer);
                return buffer;
            }
        }
        // A new array is exactly minimumSize long, while a pooled one may be longer, so callers
        // must not rely on the length.
        return new byte[minimumSize];
    }

    public synchronized void putBuffer(final byte[] buffer) {
        // An array bigger than the whole limit would be evicted at once, so it is dropped instead.
        if (buffer == null || buffer.length > this.sizeLimit) {
            return;
        }
        this.lruBuffers.add(buffer);
        int pos = Collections.binarySearch(this.sortedBuffers, buffer, ByteArrayPool2.SIZE_COMPARATOR);
        if (pos < 0) {
            // binarySearch returns -(insertion point) - 1 when no equal length exists; -3 becomes
            // index 2. An equal length found is inserted at that position.
            pos = -pos - 1;
        }
        this.sortedBuffers.add(pos, buffer);
        this.currentSize += buffer.length;
        this.trimToSize();
    }
}
