/*
 * Shows the add-on dish count row of a promotion list. It reuses the ItemPromoBinding layout but
 * keeps only its title, which carries the count from AddOnDishCount. The binder holds no state of
 * its own, so each bind depends only on the item given.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import unnamed.ItemPromoBinding

import me.drakeet.multitype.ItemViewBinder

class AddOnCountViewBinder :
    ItemViewBinder<AddOnDishCount, AddOnCountViewBinder.AddOnCountViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): AddOnCountViewHolder {
        val binding: ItemPromoBinding =
            ItemPromoBinding.inflate(inflater, parent, false)
        return AddOnCountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AddOnCountViewHolder, item: AddOnDishCount) {
        holder.bind(item)
    }

    inner class AddOnCountViewHolder(private val binding: ItemPromoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AddOnDishCount) {
            // Both views are hidden on every bind, so this row never shows the content or rule
            // parts of the shared layout.
            binding.ngTvGoodsBuyAdditionShowContent.visibility = View.GONE
            binding.ngTvGoodsBuyAdditionShowRule.visibility = View.GONE
            // For example, size 3 gives the title 加价购菜品(3).
            binding.ngTvGoodsBuyAdditionShowTitle.text = "加价购菜品" + "(" + item.size + ")"
        }
    }
}
