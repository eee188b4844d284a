package unnamed;

/**
 * <p>Implements Reed-Solomon decoding with optional erasure locations.</p>
 */
public final class yx3 {

  private final GaloisField2 field;

  /**
   * 使用 {@link GaloisField2#PRIME_FIELD} .
   */
  public yx3() {
    this.field = GaloisField2.PRIME_FIELD;
  }

  /**
   * <p>Decodes given set of received codewords, which include both data and error-correction
   * codewords. Really, this means it uses Reed-Solomon to detect and correct errors, in-place,
   * in the input.</p>
   *
   * @param coeffs coefficients as a list of integers representing the whole data
   * @param numECCoeffs 纠错码字的数量
   * @param erasureLocations 丢失位置的下标
   * @return 纠正的错误个数
   * @throws PreallocatedSignal 不在纠错范围
   */
  public int decode(final int[] coeffs, final int numECCoeffs, final int[] erasureLocations)
      throws PreallocatedSignal {
    // coeffs[0] is the highest-degree term, so index k holds power coeffs.length-1-k.
    final GaloisPolynomial received = new GaloisPolynomial(field, coeffs);
    final int[] syndromeCoefficients = new int[numECCoeffs];
    boolean noError = true;
    // Syndromes are stored highest power first. With 4 EC coefficients, index 0 holds the value at
    // exp(4) and index 3 the value at exp(1). If all are zero, coeffs is left unchanged.
    for (int i = numECCoeffs; i > 0; --i) {
      final int eval = received.evaluateAt(field.exp(i));
      syndromeCoefficients[numECCoeffs - i] = eval;
      if (eval != 0) {
        noError = false;
      }
    }
    if (noError) {
      return 0;
    }

    GaloisPolynomial irrPoly = field.getOnePoly();

    if (erasureLocations != null) {
      for (int erasure : erasureLocations) {
        // erasure: 擦除位置在 coeffs 中的下标
        int power = field.exp(coeffs.length - 1 - erasure);
        // irrPoly = irrPoly * (1 - power * X)
        irrPoly = irrPoly.multiply(
            new GaloisPolynomial(field, new int[]{ field.subtract(0, power), 1 }));
      }
    }

    // Euclid runs on x^numECCoeffs and the syndrome polynomial and gives the locator sigma and the
    // evaluator omega.
    GaloisPolynomial[] polys =
        runEuclid(field.buildMonomial(numECCoeffs, 1), new GaloisPolynomial(field,
            syndromeCoefficients), numECCoeffs);
    final GaloisPolynomial sigma = polys[0];
    final GaloisPolynomial omega = polys[1];

    // find error/erasure locations
    final int[] errorLocations = findErrorLocations(sigma);

    // find error magnitudes
    final int[] magnitudes = findErrorMagnitudes(omega, sigma, errorLocations);

    for (int i = 0; i < errorLocations.length; i++) {
      // coeffs.length - 1 是多项式的最高次幂，对应数组的第一个元素
      int position = coeffs.length - 1 - field.log(errorLocations[i]);
      if (position < 0) {
        throw PreallocatedSignal.getInstance();
      }
      // Corrects in place. The return value counts the positions changed.
      coeffs[position] = field.subtract(coeffs[position], magnitudes[i]);
    }
    return errorLocations.length;
  }

  /**
   * xxx is the EC count. The loop stops once deg r < xxx/2, so with xxx=4 it stops below degree 2.
   */
  private GaloisPolynomial[] runEuclid(GaloisPolynomial rhs, GaloisPolynomial lhs, final int xxx) throws PreallocatedSignal {
    // Assume rhs's degree is >= lhs's
    if (rhs.getDegree() < lhs.getDegree()) {
      GaloisPolynomial temp = rhs;
      rhs = lhs;
      lhs = temp;
    }

    GaloisPolynomial rLast = rhs;
    GaloisPolynomial r = lhs;
    GaloisPolynomial tLast = field.getZeroPoly();
    GaloisPolynomial t = field.getOnePoly();

    // Run Euclidean algorithm until r's degree is less than R/2
    while (r.getDegree() >= xxx / 2) {
      GaloisPolynomial rLastLast = rLast;
      GaloisPolynomial tLastLast = tLast;
      rLast = r;
      tLast = t;

      // Divide rLastLast by rLast, with quotient in q and remainder in r
      if (rLast.isZero()) {
        // Oops, Euclidean algorithm already terminated?
        throw PreallocatedSignal.getInstance();
      }

      r = rLastLast;
      GaloisPolynomial q = field.getZeroPoly();
      int denominatorLeadingTerm = rLast.getCoefficient(rLast.getDegree());
      int dltInverse = field.inverse(denominatorLeadingTerm);
      // Polynomial long division: remove the leading term of r each round until deg r < deg rLast.
      while (r.getDegree() >= rLast.getDegree() && !r.isZero()) {
        int divisorDegree = r.getDegree() - rLast.getDegree();
        int scale = field.multiply(r.getCoefficient(r.getDegree()), dltInverse);
        q = q.add(field.buildMonomial(divisorDegree, scale));
        r = r.subtract(rLast.multiplyByMonomial(divisorDegree, scale));
      }

      // Extended-Euclid update t = tLastLast - q*tLast, written as the negation of q*tLast -
      // tLastLast.
      t = q.multiply(tLast);
      t = t.subtract(tLastLast);
      t = t.negate();
    }

    // Return t, r as array
    int sigmaTildeAtZero = t.getCoefficient(0);
    // sigma must satisfy sigma(0)=1 after scaling. A zero constant term cannot be scaled to 1, so
    // it is reported as uncorrectable.
    if (sigmaTildeAtZero == 0) {
      throw PreallocatedSignal.getInstance();
    }

    int inverse = field.inverse(sigmaTildeAtZero);

    // Both are scaled by the same inverse, which keeps omega consistent with sigma.
    return new GaloisPolynomial[]{t.multiplyBy(inverse), r.multiplyBy(inverse)};
  }

  /**
   * <p>By applying Forney's formula, computes the error magnitudes at the given
   * error locations.</p>
   *
   * @param errorEvaluator 错误值多项式 omega
   * @param errorLocation 错误位置多项式 sigma
   * @param errorLocations {@link #findErrorLocations} 的结果
   * @return 每个错误位置需要减去的值
   *
   * @see #decode
   * @see #findErrorLocations
   */
  private int[] findErrorMagnitudes(
      final GaloisPolynomial errorEvaluator, final GaloisPolynomial errorLocation, final int[] errorLocations) {
    // Formal derivative stored highest degree first. With s=2, coefficients[0]=2*c2 and
    // coefficients[1]=1*c1.
    final int s = errorLocation.getDegree();
    final int[] coefficients = new int[s];
    for (int i = 1; i <= s; i++) {
      coefficients[s - i] = field.multiply(i, errorLocation.getCoefficient(i));
    }
    final GaloisPolynomial formalDerivative = new GaloisPolynomial(field, coefficients);

    // This is directly applying Forney's Formula
    final int[] magnitudes = new int[errorLocations.length];
    for (int i = 0; i < magnitudes.length; i++) {
      final int xiInverse = field.inverse(errorLocations[i]);
      // Forney: magnitude = -omega(Xi^-1) / sigma'(Xi^-1). 'denominator' holds the negated omega
      // value and 'numerator' the inverted derivative.
      final int denominator = field.subtract(0, errorEvaluator.evaluateAt(xiInverse));
      final int numerator = field.inverse(formalDerivative.evaluateAt(xiInverse));
      magnitudes[i] = field.multiply(denominator, numerator);
    }
    return magnitudes;
  }

  /**
   * <p>Searches for roots of an error locator polynomial, by way of brute-force trial and error.</p>
   * @param errorLocator sigma(x)
   * @return sigma(x)=0 的各个根的逆
   * @throws PreallocatedSignal 不在纠错范围
   *
   * @see #decode
   */
  private int[] findErrorLocations(final GaloisPolynomial errorLocator) throws PreallocatedSignal {
    // This is a direct application of Chien's search
    final int numErrors = errorLocator.getDegree();
    final int[] result = new int[numErrors];
    int e = 0;
    // Tries every nonzero field element and stops once deg sigma roots are found. Fewer roots than
    // the degree means too many errors.
    for (int i = 1; i < field.getSize() && e < numErrors; i++) {
      if (errorLocator.evaluateAt(i) == 0) {
        // The inverse of a root is the error location.
        result[e] = field.inverse(i);
        e++;
      }
    }
    if (e != numErrors) {
      throw PreallocatedSignal.getInstance();
    }
    return result;
  }

}
