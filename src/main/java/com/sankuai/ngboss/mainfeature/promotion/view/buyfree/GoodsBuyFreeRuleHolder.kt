/*
 * ViewHolder that shows one buy-free rule as a single line built from its purchase threshold and
 * free count.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.buyfree

import android.support.v7.widget.RecyclerView
import com.sankuai.ngboss.databinding.GoodsBuyFreeRuleItemBinding
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO

/**
 * 买免营销规则卡片ViewHolder
 */
class GoodsBuyFreeRuleHolder(mBinder: GoodsBuyFreeRuleItemBinding)
    : RecyclerView.ViewHolder(mBinder.root) {
    private val binding = mBinder

    fun bindItem(item: GoodsBuyFreeRuleTO) {
        // With thresholdCount 3 and freeCount 1, this shows 购买  3份，赠送 1份.
        binding.tvContent.text = "购买  ${item.thresholdCount}份，赠送 ${item.freeCount}份"
    }
}
