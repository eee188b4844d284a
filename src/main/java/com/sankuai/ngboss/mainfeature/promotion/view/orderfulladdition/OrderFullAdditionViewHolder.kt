package com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition

import android.support.v7.widget.RecyclerView
import com.sankuai.ngboss.databinding.OrderFullAdditionItemBinding
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionElementRuleVO

class OrderFullAdditionViewHolder(mBinding: OrderFullAdditionItemBinding) : RecyclerView.ViewHolder(mBinding.root) {

    private val binding = mBinding

    fun bind(item: OrderFullAdditionElementRuleVO) {
        // Data binding applies the new item on its next pass, not at once, through the layout
        // expressions.
        binding.item = item;
    }
}
