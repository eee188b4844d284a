/*
 * Supplies RecyclerView decorations that set each item's bottom spacing. One pads only the last
 * adapter item, and the other gives every item the same fixed bottom. Callers get them through the
 * two factory methods, so the implementing classes stay private.
 */
package com.sankuai.ngboss.mainfeature.common

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.sankuai.ngboss.widgets.WidgetResources

/**
 * 列表不同位置的 item 的 offset
 */
object ItemOffsetDecorations {

  fun createLastItemDecoration(): RecyclerView.ItemDecoration {
    return LastItemSpacingDecoration()
  }

  fun createFixedBottomDecoration(bottom: Int): RecyclerView.ItemDecoration {
    return FixedBottomSpacingDecoration(bottom)
  }

  private class LastItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      super.getItemOffsets(outRect, view, parent, state)
      // The adapter position is compared with itemCount - 1. With 5 items, only position 4 gets
      // the ng_px60 gap and the rest get ng_px0.
      val position = parent.getChildViewHolder(view).adapterPosition
      val dataCount = parent.adapter?.itemCount
      // With no adapter attached, the offsets stay as super set them.
      if (dataCount != null) {
        if (position == dataCount - 1) {
          outRect.bottom =
            parent.resources.getDimensionPixelOffset(WidgetResources.Dimen.ng_px60)
        } else {
          outRect.bottom =
            parent.resources.getDimensionPixelOffset(WidgetResources.Dimen.ng_px0)
        }
      }
    }
  }

  private class FixedBottomSpacingDecoration(private val bottom: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      super.getItemOffsets(outRect, view, parent, state)
      outRect.bottom = bottom
    }
  }
}
