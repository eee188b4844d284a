/*
 * Renders SimpleCategory entries in a MultiType list: each row shows the category name and a
 * delete control, and a click on that control is forwarded to the binder's single callback.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.SelectedItemBindingBase
import unnamed.SimpleCategory
import me.drakeet.multitype.ItemViewBinder

class CategoryItemViewBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    /**
     * Set by the owner and shared by every holder this binder creates, because CategoryViewHolder
     * is an inner class. When it is null, delete clicks do nothing.
     */
    var onItemClickListener: ((SimpleCategory) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // These casts assume the binder was registered for SimpleCategory and the holder came from
        // createViewHolder. Any other pairing throws ClassCastException.
        bindViewHolder(holder as CategoryViewHolder, item as SimpleCategory)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): CategoryViewHolder {
        val binding = SelectedItemBindingBase.inflate(inflater, parent, false)
        return CategoryViewHolder(binding)
    }

    protected fun bindViewHolder(holder: CategoryViewHolder, item: SimpleCategory) {
        holder.bind(item)
        // Runs pending data-binding work now instead of on the next frame.
        holder.binding.executePendingBindings()
    }

    inner class CategoryViewHolder(val binding: SelectedItemBindingBase) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SimpleCategory) {
            binding.ngSelectedName.text = item.name
            // The click handler is set again on every bind so that a recycled holder reports the
            // item it currently shows.
            binding.ngSelectedDelete.setOnClickListener { onItemClickListener?.invoke(item) }
        }
    }
}
