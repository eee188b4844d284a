/*
 * Adds an ng_px20 inset on the left, right and bottom of every row held by a
 * RecommendItemViewHolder and none on top, so stacked cards are separated by one gap; rows with
 * other holder types get no offset from this decoration.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import unnamed.Dimens
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
class RecommendItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.r0(view).let { viewHolder ->
            if (viewHolder is RecommendItemAdapter.RecommendItemViewHolder) {
                outRect.left = ResourceUtils.getResources().getDimensionPixelOffset(Dimens.ng_px20)
                outRect.right = ResourceUtils.getResources().getDimensionPixelOffset(Dimens.ng_px20)
                outRect.top = 0
                outRect.bottom = ResourceUtils.getResources().getDimensionPixelOffset(Dimens.ng_px20)
            }
        }
    }
}
