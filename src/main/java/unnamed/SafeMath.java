package unnamed;

/**
 * Class with safe math operations.
 */
public final class SafeMath {

    /**
     * Add {@code a + b} and throw on overflow.
     *
     * @param a first value
     * @param b second value
     * @return {@code a + b}
     */
    public static final long safeAdd(long a, long b) {
        // Math.addExact throws ArithmeticException instead of wrapping, e.g. Long.MAX_VALUE + 1.
        return Math.addExact(a, b);
    }

    /**
     * Multiply {@code a * b} and throw on overflow.
     *
     * @param a first value
     * @param b second value
     * @return {@code a * b}
     */
    public static final long safeMultiply(long a, long b) {
        return Math.multiplyExact(a, b);
    }
}
