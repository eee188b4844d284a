/*
 * Drives DiffUtil for a MultiTypeAdapter. submitList diffs the adapter's current items against a
 * copy of the new list, then swaps the copy in and dispatches the changes.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.util.DiffUtil
import me.drakeet.multitype.MultiTypeAdapter

/**
 * multitype的数据更新类。
 *
 */
class ListDiffCallback(private val adapter: MultiTypeAdapter) : DiffUtil.Callback() {

    private var currentList: List<*>? = null

    fun submitList(newList: List<*>) {
        val list = newList.toMutableList()
        this.currentList = list
        // The diff must run before adapter.items is replaced, because the old size and old items
        // are read from the adapter.
        val diffResult = DiffUtil.calculateDiff(this)
        adapter.items = list
        diffResult.dispatchUpdatesTo(adapter)
    }

    override fun getOldListSize(): Int {
        return adapter.itemCount
    }

    override fun getNewListSize(): Int {
        return this.currentList?.size ?: 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = adapter.items?.getOrNull(oldItemPosition)
        val newItem = currentList?.getOrNull(newItemPosition)
        // Items match only by class, and areContentsTheSame returns false, so every matched
        // position is reported as changed and rebound.
        return oldItem != null && newItem != null && oldItem.javaClass == newItem.javaClass
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return false
    }
}
