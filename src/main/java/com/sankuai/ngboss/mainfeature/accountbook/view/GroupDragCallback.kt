/*
 * Drives long-press drag reordering for GroupedListAdapter. Parent rows cannot be dragged and
 * cannot be drop targets. Child rows may move in all four directions, and each step of a drag is
 * passed to the adapter's moveItem. Swipe flags are always 0, so swiping never happens and
 * onSwiped stays empty.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper

class GroupDragCallback(private val adapter: GroupedListAdapter) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (viewHolder is ParentViewHolder) {
            // Parent 禁止拖拽
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0)
        }
        // 允许上下左右拖拽
        val dragFlags = (ItemTouchHelper.LEFT or ItemTouchHelper.UP or
                ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN)
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        adapter.moveItem(from, to)
        // Returning true tells ItemTouchHelper the move was applied. moveItem has already
        // reordered the data and called notifyItemMoved.
        return true
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true // 开启长按拖拽
    }

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Blocks dropping a child onto a header, which keeps the fixed header slots that moveItem
        // relies on.
        return target !is ParentViewHolder
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }
}
