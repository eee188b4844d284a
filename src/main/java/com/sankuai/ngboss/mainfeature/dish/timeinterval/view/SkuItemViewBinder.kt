/*
 * Binds one PublishItemSkuItem into a SKU row through data binding and serves as the row type of
 * the nested SKU list inside each goods row. What the row shows comes from the layout's binding
 * expressions on the item variable.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.SkuItemBinding
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PublishItemSkuItem
import me.drakeet.multitype.ItemViewBinder

class SkuItemViewBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The casts assume the binder was registered for PublishItemSkuItem. Any other item throws
        // ClassCastException.
        bindViewHolder(holder as SkuViewHolder, item as PublishItemSkuItem)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): SkuViewHolder {
        val binding = SkuItemBinding.inflate(inflater, parent, false)
        return SkuViewHolder(binding)
    }

    protected fun bindViewHolder(holder: SkuViewHolder, item: PublishItemSkuItem) {
        holder.binding.setItem(item)
        // Applies the new item at once, so a recycled row shows this SKU without waiting for the
        // next frame.
        holder.binding.executePendingBindings()
    }

    /**
     * The binding is public so that bindViewHolder can set the item on it.
     */
    inner class SkuViewHolder(val binding: SkuItemBinding) : RecyclerView.ViewHolder(binding.root)
}
