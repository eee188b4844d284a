/*
 * Draws GoodsBuyFreeRuleTO rows for a MultiTypeAdapter: each holder wraps an inflated
 * GoodsBuyFreeRuleItemBinding, and every bind hands the item to GoodsBuyFreeRuleHolder.bindItem.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.buyfree

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.GoodsBuyFreeRuleItemBinding
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO
import me.drakeet.multitype.ItemViewBinder

class GoodsBuyFreeRuleBinder : ItemViewBinder<GoodsBuyFreeRuleTO, GoodsBuyFreeRuleHolder>() {
    protected override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GoodsBuyFreeRuleHolder {
        val binding = GoodsBuyFreeRuleItemBinding.inflate(inflater, parent, false)
        return GoodsBuyFreeRuleHolder(binding)
    }

    /**
     * On recycle this runs again with another item, and bindItem rewrites the whole text each
     * time.
     */
    protected override fun onBindViewHolder(holder: GoodsBuyFreeRuleHolder, item: GoodsBuyFreeRuleTO) {
        holder.bindItem(item)
    }
}
