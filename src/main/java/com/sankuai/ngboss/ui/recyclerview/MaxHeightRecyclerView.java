/*
 * A RecyclerView whose height can be capped: once setMaxHeight gets a positive value, measuring
 * treats it as an at-most bound.
 */
package com.sankuai.ngboss.ui.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class MaxHeightRecyclerView extends RecyclerView {

  public void setMaxHeight(int maxHeight) {
    this.maxHeight = maxHeight;
    requestLayout();
  }

  private int maxHeight;

  public MaxHeightRecyclerView(Context context) {
    super(context);
  }

  public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override protected void onMeasure(int widthSpec, int heightSpec) {
    // When the cap is set it replaces the parent's height spec instead of combining with it; zero
    // or less keeps the parent's spec.
    int height = maxHeight > 0 ?
        View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        : heightSpec;
    super.onMeasure(widthSpec, height);
  }
}
