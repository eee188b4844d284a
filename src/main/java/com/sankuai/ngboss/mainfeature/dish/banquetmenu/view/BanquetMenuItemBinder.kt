/*
 * Renders each banquet menu row in a multitype list and passes row taps to a callback.
 * onCreateViewHolder inflates the row binding, and onBindViewHolder sets the item on it and then
 * chooses between the default and highlighted views. The holder's click listener looks up the
 * tapped item in the adapter's items by the holder's current position. The highlight id list from
 * BanquetMenuManageViewModel is shared and changed here: a match removes its head entry, so which
 * rows are highlighted depends on the order rows are bound.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.databinding.BanquetMenuItemBinding
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuItemTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuManageViewModel
import me.drakeet.multitype.ItemViewBinder

class BanquetMenuItemBinder : ItemViewBinder<BanquetMenuItemTO, BanquetMenuItemBinder.ItemViewHolder>() {
    /**
     * Assigned by the owning fragment; while it is null, taps do nothing.
     */
    var onItemClick: ((BanquetMenuItemTO) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
        val binding = BanquetMenuItemBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, item: BanquetMenuItemTO) {
        holder.getBinding().setItem(item)
        holder.bindItem(item)
    }

    inner class ItemViewHolder(private val mBinding: BanquetMenuItemBinding) : RecyclerView.ViewHolder(mBinding.root) {

        init {
            // Registered once per holder, so the item is found at tap time by position rather than
            // captured here, and a recycled holder still reports its current row.
            itemView.setOnClickListener { v -> onItemViewClick(v) }
        }

        fun getBinding(): BanquetMenuItemBinding {
            return mBinding
        }

        private fun onItemViewClick(v: View) {
            val pos: Int = getAdapterPosition()
            // A holder that is being removed, or whose layout is pending, reports NO_POSITION;
            // returning here avoids indexing items with -1.
            if (pos == RecyclerView.NO_POSITION) return
            val item: Any? = this@BanquetMenuItemBinder.adapter.items[pos]
            if (item == null) return
            onItemClick?.invoke(item as BanquetMenuItemTO)
        }

        fun bindItem(item: BanquetMenuItemTO) {
            // the first pending id marks the item that gets the highlighted state, once
            val defaultMenuIds: MutableList<Long> = BanquetMenuManageViewModel.getHighlightMenuIds()
            // Only the head id is compared. With ids [7, 9] and rows bound in the order 9 then 7,
            // row 9 gets the default view, row 7 is highlighted and the list becomes [9]. Row 9 is
            // highlighted only if it is bound again later.
            if (CollectionUtils.isNotEmpty(defaultMenuIds) && NumberUtils.isEqual(item.banquetId, defaultMenuIds[0])) {
                mBinding.defaultView.visibility = View.GONE
                mBinding.highlightView.visibility = View.VISIBLE
                defaultMenuIds.removeAt(0)
            } else {
                mBinding.defaultView.visibility = View.VISIBLE
                mBinding.highlightView.visibility = View.GONE
            }
            // Applies the item set in onBindViewHolder now, not on the next frame, so a recycled
            // row never shows the previous item's data.
            mBinding.executePendingBindings()
        }
    }
}
