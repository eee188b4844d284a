/*
 * Immutable pair of ints; the constructor stores left as first and right as second.
 */
package unnamed;

/**
 * 整数对
 */
public final class IntPair2 {
  public final int first;
  public final int second;

  public IntPair2(int left, int right) { this.first = left; this.second = right; }
}
