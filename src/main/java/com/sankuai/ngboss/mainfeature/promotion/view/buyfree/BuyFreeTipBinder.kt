/*
 * Draws GoodsBuyFreeTips rows for a MultiTypeAdapter: each holder wraps an inflated
 * BuyFreeTipItemBinding, and every bind hands the item to BuyFreeTipHolder.bindItem.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.buyfree

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.BuyFreeTipItemBinding
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeTips
import me.drakeet.multitype.ItemViewBinder

class BuyFreeTipBinder : ItemViewBinder<GoodsBuyFreeTips, BuyFreeTipHolder>() {
    protected override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BuyFreeTipHolder {
        // Passing false leaves attaching the row view to the RecyclerView.
        val binding = BuyFreeTipItemBinding.inflate(inflater, parent, false)
        return BuyFreeTipHolder(binding)
    }

    protected override fun onBindViewHolder(holder: BuyFreeTipHolder, item: GoodsBuyFreeTips) {
        holder.bindItem(item)
    }
}
