package unnamed;

/**
 * Number helpers for sizing hash tables.
 */
public final class Numbers {

    private Numbers() {
    }

    /**
     * Returns the smallest power of two that is at least value, and 1 for a value of 1 or less.
     */
    public static int roundToPowerOfTwo(int value) {
        if (value <= 1) {
            return 1;
        }
        return Integer.highestOneBit(value - 1) << 1;
    }
}
