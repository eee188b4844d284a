/*
 * Fills one rule row. It sets the VO as the layout's binding variable, derives title and content
 * visibility from position, and sets content from the RuleType that matches isSame.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount

import android.support.v7.widget.RecyclerView
import android.view.View

import com.sankuai.ngboss.databinding.GoodsPackageRuleItemBinding
import com.sankuai.ngboss.mainfeature.promotion.view.bean.RuleType

class GoodsPackageRuleViewHolder(private val binding: GoodsPackageRuleItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: GoodsPackageRuleVO) {
        binding.item = item
        // With position null, the title and visibility keep whatever a recycled row had. Position
        // 0 shows the content with title 规则1, and position 2 hides it with title 规则3.
        item.position?.let { pos ->
            binding.ruleContentView.visibility = if (pos == 0) View.VISIBLE else View.GONE
            binding.ruleTitle.setText("规则" + (pos + 1).toString())
        }
        val type = if (item.isSame) RuleType.SAME_DISH else RuleType.DIFFERENT_DISH
        binding.ruleContentView.setContent(type.getContent())
    }
}
