package unnamed;

/**
 * This class contains utility methods for performing mathematical operations over
 * the Galois Fields. Operations use a given primitive polynomial in calculations.
 *
 * Elements of GF are represented as an {@code int}.
 */
public final class GaloisField {

    // 定义好的生成多项式s
    public static final GaloisField GF_4096 = new GaloisField(0x1069, 4096, 1);
    public static final GaloisField GF_1024 = new GaloisField(0x409, 1024, 1);
    public static final GaloisField GF_64 = new GaloisField(0x43, 64, 1);
    public static final GaloisField GF_16 = new GaloisField(0x13, 16, 1);
    public static final GaloisField GF_256_LEGACY = new GaloisField(0x011D, 256, 0);
    public static final GaloisField GF_256 = new GaloisField(0x012D, 256, 1);

    public static final GaloisField QR_CODE_FIELD = GF_256_LEGACY;
    public static final GaloisField DATA_MATRIX_FIELD = GF_256;

    // 生成多项式，比如 0x12D 即 x^8 + x^5 + x^3 + x^2 + 1
    private final int primitive;
    // 域的大小（2的幂）
    private final int size;
    // 生成多项式根的起始指数
    private final int generatorBase;

    private final int[] expTable;

    private final int[] logTable;
    private final GfPolynomial zero;
    private final GfPolynomial one;

    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        // expTable[i] holds 2^i. In GF_16, x goes 1, 2, 4, 8, then 16, which is at least size, so
        // 16 ^ 0x13 = 3 and expTable[4] = 3.
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1; // x = x * 2;
            // 溢出时按生成多项式取模
            if (x >= size) {
                x ^= primitive;
                x &= (size - 1);
            }
        }
        // This stops at size-2. For a primitive polynomial, index size-1 repeats index 0 and would
        // overwrite logTable[1].
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new GfPolynomial(this, new int[]{0});
        one = new GfPolynomial(this, new int[]{1});
    }

    GfPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        // 单项式，高位组
        int[] coefficients = new int[degree + 1];
        // 只有最高位
        coefficients[0] = coefficient;
        return new GfPolynomial(this, coefficients);
    }

    /**
     * Implements both addition and subtraction -- they are the same in GF(size).
     *
     * @return sum/difference of a and b
     */
    static int addOrSubtract(int a, int b) {
        return a ^ b;
    }

    /**
     * @return 2 to the power of a in GF(size)
     */
    int exp(int a) {
        // a must be in [0, size), otherwise the array index throws.
        return expTable[a];
    }

    /**
     * @return base 2 log of a in GF(size)
     */
    int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return logTable[a];
    }

    /**
     * @return multiplicative inverse of a
     */
    int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // This is 2^(size-1-log a). In GF_16, inverse(2) = expTable[14].
        return expTable[size - logTable[a] - 1];
    }

    /**
     * @return product of a and b in GF(size)
     */
    int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] log = logTable;
        // The sum of the logs can reach 2(size-2), so it wraps modulo size-1. In GF_16, 2*8 gives
        // log 1 + log 3 = 4, so the result is expTable[4] = 3.
        return expTable[(log[a] + log[b]) % (size - 1)];
    }

    public int getGeneratorBase() {
        return generatorBase;
    }

    GfPolynomial getOne() {
        return one;
    }

    public int getSize() {
        return size;
    }

    GfPolynomial getZero() {
        return zero;
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }

}
