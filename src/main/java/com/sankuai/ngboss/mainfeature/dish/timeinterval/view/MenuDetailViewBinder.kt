/*
 * Binds MenuDetailTO delivery records to MenuDetailItemBinding rows in a MultiTypeAdapter list and
 * reports row taps through the onItemClick callback.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuDetailTO
import me.drakeet.multitype.ItemViewBinder
import unnamed.MenuDetailItemBinding

/**
 * 菜单下发记录列表项
 */
class MenuDetailViewBinder : ItemViewBinder<MenuDetailTO, MenuDetailViewBinder.MenuDetailViewHolder>() {

    /**
     * Set by the owning screen, and a tap is dropped while it is null.
     */
    var onItemClick: ((MenuDetailTO) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MenuDetailViewHolder {
        return createHolder(inflater, parent)
    }

    protected fun createHolder(inflater: LayoutInflater, parent: ViewGroup): MenuDetailViewHolder {
        val binding = MenuDetailItemBinding.inflate(inflater, parent, false)
        return MenuDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MenuDetailViewHolder, item: MenuDetailTO) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: MenuDetailViewHolder, item: MenuDetailTO) {
        holder.binding.setMenuDetail(item)
        holder.binding.executePendingBindings()
    }

    /**
     * The holder is an inner class so that its click handler can reach onItemClick and the
     * binder's adapter.
     */
    inner class MenuDetailViewHolder(val binding: MenuDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is attached once per holder. The item is looked up at tap time because
            // recycled holders show different rows.
            itemView.setOnClickListener { handleItemClick(it) }
        }

        private fun handleItemClick(
            view: View
        ) {
            // A holder has no position while it is detached or waiting for layout, and in that
            // case the tap is ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val item = adapter.items[adapterPosition]
            if (item != null) {
                onItemClick?.invoke(item as MenuDetailTO)
            }
        }
    }
}
