/*
 * Immutable pair of double coordinates. Equality compares each axis with Double.compare, so NaN
 * equals NaN and 0.0 differs from -0.0. hashCode folds the same bit patterns of each axis, which
 * keeps it consistent with equals.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

/**
 * 坐标抽象
 */
public class DoublePoint {
  public final double x;
  public final double y;

  public DoublePoint(double x, double y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    DoublePoint c1 = (DoublePoint) o;

    return Double.compare(c1.x, x) == 0 && Double.compare(c1.y, y) == 0;
  }

  @Override
  public int hashCode() {
    long temp;
    temp = Double.doubleToLongBits(x);
    int result = (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(y);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "Point{" +
      "x=" + x +
      ", y=" + y +
      '}';
  }
}
