/*
 * Holds the inflated BaseDishBinding and, on each bind, passes the item to the binding's dish
 * variable.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition

import android.support.v7.widget.RecyclerView
import unnamed.BaseDishBinding
import unnamed.OrderFullAdditionElementRuleVO

class OrderFullAdditionViewHolder(mBinding: BaseDishBinding) : RecyclerView.ViewHolder(mBinding.root) {

    private val binding = mBinding

    fun bind(item: OrderFullAdditionElementRuleVO) {
        binding.setDish(item);
    }
}
