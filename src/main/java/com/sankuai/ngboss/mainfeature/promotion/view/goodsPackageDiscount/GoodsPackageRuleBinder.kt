/*
 * Creates a GoodsPackageRuleItemBinding per row and passes each GoodsPackageRuleVO to
 * GoodsPackageRuleViewHolder.bind, which does all the display work.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount

import android.view.LayoutInflater
import android.view.ViewGroup

import com.sankuai.ngboss.databinding.GoodsPackageRuleItemBinding

import me.drakeet.multitype.ItemViewBinder

class GoodsPackageRuleBinder :
    ItemViewBinder<GoodsPackageRuleVO, GoodsPackageRuleViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GoodsPackageRuleViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding: GoodsPackageRuleItemBinding =
            GoodsPackageRuleItemBinding.inflate(inflater, parent, false)
        return GoodsPackageRuleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GoodsPackageRuleViewHolder, item: GoodsPackageRuleVO) {
        holder.bind(item)
    }
}
