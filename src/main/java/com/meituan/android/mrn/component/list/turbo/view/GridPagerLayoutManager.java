/*
 * Lays out a RecyclerView grid in pages. setPagerConfig stores the rows per page, item height and
 * last-page flag and sets the column count. addView then forces each child's height and, for
 * final-row items, a bottom margin before GridLayoutManager adds it.
 */
package com.meituan.android.mrn.component.list.turbo.view;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class GridPagerLayoutManager extends GridLayoutManager {
  /**
   * Used as a divisor in the last-page margin, so it must be at least 1 when that fill is on.
   */
  private int rowsPerPage;
  private int itemHeight;
  private boolean fillViewportForLastPage;

  public GridPagerLayoutManager(Context context) {
    super(context, 1);
  }

  /**
   * 约束layoutParams的宽高和边距
   */
  @Override
  public void addView(View child, int flags) {

    final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
    if (!(layoutParams instanceof RecyclerView.LayoutParams)) {
      throw new IllegalArgumentException("必须使用或继承 RecyclerView.LayoutParams");
    }
    final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) layoutParams;

    final int curPosition = lp.getViewLayoutPosition();
    // -1 takes the height from getHeight(). 0 and other negatives leave the height and margins unchanged.
    if (itemHeight == -1) {
      lp.height = getHeight();
    } else if (itemHeight > 0) {
      final int spanCount = getSpanCount();
      lp.height = itemHeight;

      int bottomMargin = 0;
      if (fillViewportForLastPage) {
        // Despite the names, these count items in the final row. With 10 items and 3 columns, 10 %
        // 3 = 1, so only position 9 qualifies; a full final row counts spanCount.
        final int lastPageItemCount = getItemCount() % spanCount;
        final int lastPageRealItemCount = (lastPageItemCount == 0) ? spanCount : lastPageItemCount;
        if (curPosition >= getItemCount() - lastPageRealItemCount) {
          // One-based row of the item within its page. Position 9 with 2 rows and 3 columns gives
          // 9 % 6 = 3, then 3 / 3 = 1, plus 1 is row 2, so the margin is the height minus two item
          // heights.
          final int currentPageIndex =
              curPosition % (rowsPerPage * spanCount) / spanCount + 1;
          bottomMargin = getHeight() - currentPageIndex * itemHeight;
        }
      }
      lp.bottomMargin = bottomMargin;
    }

    super.addView(child, flags);
  }

  public void setPagerConfig(
      @IntRange(from = 1) int columnCount,
      @IntRange(from = 1) int rowsPerPage,
      int itemHeight,
      boolean fillViewportForLastPage) {
    this.rowsPerPage = rowsPerPage;
    this.itemHeight = itemHeight;
    this.fillViewportForLastPage = fillViewportForLastPage;
    setSpanCount(columnCount);
  }
}
