/*
 * Binary search over the sorted prefix of int and long arrays, a null-tolerant equality check, and
 * helpers that round a requested capacity up to a power-of-two byte block minus 12. A search
 * returns the index on a hit, or the bitwise complement of the insertion point on a miss.
 */
package unnamed;

class ArrayUtils2 {

    static final int[] EMPTY_INT = new int[0];
    static final long[] EMPTY_LONG = new long[0];
    static final Object[] EMPTY_OBJECT = new Object[0];

    /**
     * Only the first size elements are searched, and they must be ascending. A miss returns ~lo:
     * searching 5 in {1,3,7} ends with lo=2 and returns -3, and ~(-3) gives back 2.
     */
    static int binarySearchInts(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // The unsigned shift halves lo + hi correctly even if the sum overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }

    static int binarySearchLongs(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }

    public static boolean equalObjects(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    public static int idealIntArraySize(int need) {
        // Scales to bytes so 4-byte elements fill the same block: need 20 becomes 80 bytes, then
        // 116, which gives 29 ints.
        return idealByteArraySize(need * 4) / 4;
    }

    /**
     * Returns the first 2^i - 12, starting at i = 4, that is at least need. For need 100, 52 is
     * too small, so it returns 116.
     */
    public static int idealByteArraySize(int need) {
        for (int i = 4; i < 32; i++)
            if (need <= (1 << i) - 12)
                return (1 << i) - 12;

        return need;
    }

    public static int idealLongArraySize(int need) {
        return idealByteArraySize(need * 8) / 8;
    }

}
