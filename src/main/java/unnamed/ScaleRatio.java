package unnamed;

/**
 * Holds a pair of scale factors.
 *
 * <p>See {@link #scale(long)} for applying the scale ratio.
 */
public final class ScaleRatio {

  public static final ScaleRatio IDENTITY = new ScaleRatio(1.0f, 1.0f);

  private final int scaleKey;
  public final float scaleX;
  public final float scaleY;

  public ScaleRatio(float scaleX, float scaleY) {
    this.scaleX = scaleX;
    this.scaleY = scaleY;
    // scaleX in thousandths, rounded. For example, 1.5 gives 1500, so scale(2) returns 3000.
    scaleKey = Math.round(scaleX * 1000F);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || ScaleRatio.class != other.getClass()) {
      return false;
    }
    ScaleRatio that = (ScaleRatio) other;
    // Compares the exact float values, and scaleKey takes no part in equality.
    return scaleX == that.scaleX && scaleY == that.scaleY;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + Float.floatToRawIntBits(scaleX);
    return 31 * result + Float.floatToRawIntBits(scaleY);
  }

  /**
   * Returns {@code value} multiplied by {@link #scaleX} expressed in thousandths, using integer
   * math.
   */
  public long scale(long value) {
    return 1L * value * scaleKey;
  }
}
