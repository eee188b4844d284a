/*
 * Binds PurchaseLimitTO entries to purchase limit rows in a MultiType list through data binding.
 * Creation and binding requests from the library pass through the protected createViewHolder and
 * bindViewHolder hooks. The holder then pushes the item into its binding and executes it at once.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.widget

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.PurchaseLimitItemBinding
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO
import me.drakeet.multitype.ItemViewBinder

internal class PurchaseLimitItemViewBinder : ItemViewBinder<PurchaseLimitTO, PurchaseLimitItemViewBinder.PurchaseLimitItemViewHolder>() {

    /**
     * Nested rather than inner, so the holder keeps no reference to the binder.
     */
    class PurchaseLimitItemViewHolder(private val binding: PurchaseLimitItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(limitRule: PurchaseLimitTO) {
            binding.setPurchaseLimit(limitRule)
            binding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: PurchaseLimitItemViewHolder, item: PurchaseLimitTO) {
        bindViewHolder(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): PurchaseLimitItemViewHolder {
        return createViewHolder(inflater, group)
    }

    protected fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): PurchaseLimitItemViewHolder {
        // Inflated unattached; the RecyclerView attaches the row.
        return PurchaseLimitItemViewHolder(PurchaseLimitItemBinding.inflate(inflater, parent, false))
    }

    protected fun bindViewHolder(holder: PurchaseLimitItemViewHolder, item: PurchaseLimitTO) {
        holder.bind(item)
    }
}
