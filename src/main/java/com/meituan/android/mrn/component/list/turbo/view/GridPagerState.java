/*
 * Holds grid pager settings read from a React Native ReadableMap, and is compared by value and
 * clonable. Equality and hashing use the same seven fields and leave heightOffset out, so states
 * that differ only in it are equal.
 */
package com.meituan.android.mrn.component.list.turbo.view;

import com.facebook.react.bridge.ReadableMap;

import java.util.Objects;

public class GridPagerState implements Cloneable {
  int columnCount;
  int layoutRowCount;
  int flipRowCount;
  boolean snapEnable;
  int itemExpectedWidth;
  int itemHeight;
  boolean fillViewportForLastPage;
  int heightOffset;

  public GridPagerState() {}

  /**
   * Reads seven keys; itemExpectedWidth is not read here, so this constructor leaves it at 0.
   */
  public GridPagerState(ReadableMap source) {
    snapEnable = source.getBoolean("snapEnable");
    layoutRowCount = source.getInt("layoutRowCount");
    flipRowCount = source.getInt("flipRowCount");
    columnCount = source.getInt("columnCount");
    fillViewportForLastPage = source.getBoolean("fillViewportForLastPage");
    itemHeight = source.getInt("itemHeight");
    heightOffset = source.getInt("heightOffset");
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    GridPagerState that = (GridPagerState) obj;
    return columnCount == that.columnCount
        && layoutRowCount == that.layoutRowCount
        && flipRowCount == that.flipRowCount
        && snapEnable == that.snapEnable
        && itemExpectedWidth == that.itemExpectedWidth
        && itemHeight == that.itemHeight
        && fillViewportForLastPage == that.fillViewportForLastPage;
  }

  /**
   * The shallow copy from Object.clone is complete because every field is a primitive.
   */
  @Override
  protected GridPagerState clone() throws CloneNotSupportedException {
    return (GridPagerState) super.clone();
  }

  @Override
  public int hashCode() {
    return Objects.hash(
        columnCount,
        layoutRowCount,
        flipRowCount,
        snapEnable,
        itemExpectedWidth,
        itemHeight,
        fillViewportForLastPage);
  }

  @Override
  public String toString() {
    // Like equals, it leaves heightOffset out.
    return "GridPagerState{"
        + "columnCount="
        + columnCount
        + ", layoutRowCount="
        + layoutRowCount
        + ", flipRowCount="
        + flipRowCount
        + ", snapEnable="
        + snapEnable
        + ", itemExpectedWidth="
        + itemExpectedWidth
        + ", itemHeight="
        + itemHeight
        + ", fillViewportForLastPage="
        + fillViewportForLastPage
        + '}';
  }
}
