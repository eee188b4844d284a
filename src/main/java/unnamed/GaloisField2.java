package unnamed;

public final class GaloisField2 {

	/**
	 * Modulus 0x3A1 (929), generator 3.
	 */
	public static final GaloisField2 PRIME_FIELD = new GaloisField2(0x3A1, 3);

	private final int[] expTable;
	private final int[] logTable;
	private final GaloisPolynomial zeroPoly;
	private final GaloisPolynomial onePoly;
	private final int size;
	/**
	 * Creates the prime field GF(size).
	 *
	 * @param primitive the field size, a prime modulus
	 * @param genBase  generator of the multiplicative group
	 */
	private GaloisField2(int primitive, int genBase) {
		this.size = primitive;
		expTable = new int[size];
		logTable = new int[size];
		int x = 1;
		for (int i = 0; i < size; i++) {
			// expTable[i] = genBase^i mod size: 1, 3, 9, 27, ...
			expTable[i] = x;
			x = x * genBase % size;
		}
		// Stops before size - 1, where the powers return to 1, so logTable[1] stays 0.
		for (int i = 0; i < size - 1; i++) {
			logTable[expTable[i]] = i;
		}
		// logTable[0] == 0 but this should never be used
		zeroPoly = new GaloisPolynomial(this, new int[]{0});
		onePoly = new GaloisPolynomial(this, new int[]{1});
	}

	/**
	 * @return the monomial representing coefficient * x^degree
	 */
	GaloisPolynomial buildMonomial(int degree, int coefficient) {
		if (degree < 0) {
			throw new IllegalArgumentException();
		}
		if (coefficient == 0) {
			return zeroPoly;
		}
		// Index 0 holds the coefficient, followed by degree zeros; degree 2 with coefficient 5
		// gives {5, 0, 0}.
		int[] coefficients = new int[1 + degree];
		coefficients[0] = coefficient;
		return new GaloisPolynomial(this, coefficients);
	}

	/**
	 * @return multiplicative inverse
	 */
	int inverse(int a) {
		if (a == 0) {
			throw new ArithmeticException();
		}
		// The inverse is g^(size - 1 - log a); for a = 1 that is expTable[size - 1] = 1.
		return expTable[size - logTable[a] - 1];
	}

	/**
	 * @param a
	 * @return discrete logarithm of a to the generator base
	 */
	int log(int a) {
		if (a == 0) {
			throw new IllegalArgumentException();
		}
		return logTable[a];
	}

	/**
	 * @return sum of a and b modulo size
	 */
	int add(int a, int b) {
		// Inputs must lie in 0..size-1; the result stays in that range.
		return (a + b) % size;
	}

	/**
	 * @param a
	 * @return the generator raised to the power a in GF(size)
	 */
	int exp(int a) {
		// a is not reduced, so it must lie in 0..size-1.
		return expTable[a];
	}

	GaloisPolynomial getOnePoly() {
		return onePoly;
	}

	int getSize() {
		return size;
	}

	GaloisPolynomial getZeroPoly() {
		return zeroPoly;
	}

	/**
	 * @return product of a and b in GF(size)
	 */
	int multiply(int a, int b) {
		if (a == 0 || b == 0) {
			return 0;
		}
		int[] expTable1 = expTable;
		int[] logTable1 = logTable;
		int logSum = logTable1[a] + logTable1[b];
		// Logs sum to at most 2(size - 2) and are reduced mod size - 1, the order of the
		// multiplicative group.
		return expTable1[(logSum) % (size - 1)];
	}

	int subtract(int a, int b) {
		// Adding size first keeps the result non-negative for inputs in range.
		return (a + size - b) % size;
	}

}
