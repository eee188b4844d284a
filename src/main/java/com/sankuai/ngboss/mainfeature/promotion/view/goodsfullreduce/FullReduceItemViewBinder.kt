/*
 * Shows one read-only summary row for a full-reduce rule from a FullReduceItemVO. The holder wraps
 * a FullFreeItemBinding and sets one constant label when it is created. bind fills the rule title,
 * the reduce-mode text, a sentence built from the threshold and reduce amounts, and the dish
 * count, all from the view object's getters.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsfullreduce

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.databinding.FullFreeItemBinding
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionReduceType
import me.drakeet.multitype.ItemViewBinder

class FullReduceItemViewBinder : ItemViewBinder<FullReduceItemVO, FullReduceItemViewBinder.FullReduceItemViewHolder>() {

    override fun onBindViewHolder(holder: FullReduceItemViewHolder, item: FullReduceItemVO) {
        bindItem(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FullReduceItemViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): FullReduceItemViewHolder {
        val binding = FullFreeItemBinding.inflate(inflater, parent, false)
        return FullReduceItemViewHolder(binding)
    }

    protected fun bindItem(holder: FullReduceItemViewHolder, item: FullReduceItemVO) {
        holder.bind(item)
    }

    inner class FullReduceItemViewHolder(
            private val binding: FullFreeItemBinding
    ): RecyclerView.ViewHolder(binding.root) {

        init {
            // This label is the same for every item, so it is set once per holder and not on each
            // bind.
            binding.discountModeLabel.text = "优惠方式"
        }

        fun bind(fullReduceItemVO: FullReduceItemVO) {
            // A rule kind of 1 gets the bare title. Any other kind appends getRuleNo(), so rule
            // number 3 gives the title followed by " 3".
            if (fullReduceItemVO.getRuleKind() == 1) {
                binding.ruleTitle.text = "规则"
            } else {
                binding.ruleTitle.text = "规则 ${fullReduceItemVO.getRuleNo()}"
            }
            binding.discountModeValue.text = PromotionReduceType.toDisplayText(fullReduceItemVO.getReduceType())
            // Both amounts come from getRule() and pass through NgPriceUtils.formatPrice. The
            // threshold appears first and the reduce value second.
            val desc = "消费菜品满 ${NgPriceUtils.formatPrice(fullReduceItemVO.getRule().getThreshold())} 元，" +
                    "再买指定菜品减 ${NgPriceUtils.formatPrice(fullReduceItemVO.getRule().getReduceValue())} 元"
            binding.ruleDesc.text = desc
            // The dish count goes in parentheses after the fixed label, so 5 dishes shows "(5)".
            binding.dishCountText.text = "指定菜品(${fullReduceItemVO.getDishCount()})"
        }
    }
}
