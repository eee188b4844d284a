/*
 * Renders one gift rule of a full-order promotion as a header row in a multitype RecyclerView
 * list. The adapter calls onCreateViewHolder, which inflates FullFreeShowHeaderBinding into a
 * FullFreeItemHolder, and then onBindViewHolder, which casts the item and has the holder fill four
 * text views from the rule.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.fullfree

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import unnamed.FullFreeShowHeaderBinding
import me.drakeet.multitype.ItemViewBinder

class FullFreeItemBinder() : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts assume the adapter sends only OrderFullPresentElementRuleVO items here, which
        // is how PromotionFragment registers this binder. Any other item type throws
        // ClassCastException.
        bindItem(holder as FullFreeItemHolder, item as OrderFullPresentElementRuleVO)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(inflater, group)
    }

    protected open fun createHolder(inflater: LayoutInflater, parent: ViewGroup): FullFreeItemHolder {
        val binding = FullFreeShowHeaderBinding.inflate(inflater, parent, false)
        return FullFreeItemHolder(binding)
    }

    protected open fun bindItem(holder: FullFreeItemHolder, item: OrderFullPresentElementRuleVO) {
        holder.bind(item)
    }

    inner class FullFreeItemHolder(private val binding: FullFreeShowHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OrderFullPresentElementRuleVO) {
            // With num 1 the label is just 规则; with num 3 and index 2 it reads 规则 2.
            binding.thirdText.text = if (item.num == 1) "规则" else "规则 ${item.index}"
            binding.fourthText.text = if (item.repeatable) "每满赠" else "满赠"
            // The threshold is formatted by NgPriceUtils.formatFenAsYuan before being placed in
            // the sentence, and freeCount is shown as the number of portions.
            binding.secondText.text = "满 ${NgPriceUtils.formatFenAsYuan(item.orderFullPresentElementRuleTO.threshold)} 元，可赠送以下菜品 ${item.orderFullPresentElementRuleTO.freeCount} 份"
            binding.firstText.text = "赠送菜品(${item.dishNum})"
        }
    }
}
