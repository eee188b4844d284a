/*
 * Gives only the adapter's last item a bottom offset, leaving every other item with none.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Adds the given bottom offset below the last item of the list.
 */
class SpacingItemDecoration(
    private val bottomOffset: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // The default leaves outRect empty, so non-last items get no spacing.
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter ?: return
        // With no adapter attached, the early return applies no offset. Example: with 10 items,
        // only position 9 gets bottomOffset.
        if (parent.getChildViewHolder(view).adapterPosition == adapter.itemCount - 1) {
            outRect.bottom = bottomOffset
        }
    }
}
