/*
 * Binds OrderFullAdditionElementRuleVO items in a multitype list: onCreateViewHolder inflates a
 * BaseDishBinding and wraps it in an OrderFullAdditionViewHolder, and onBindViewHolder passes each
 * item to that holder's bind.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition

import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.BaseDishBinding
import unnamed.OrderFullAdditionElementRuleVO
import me.drakeet.multitype.ItemViewBinder

class OrderFullAdditionBinder : ItemViewBinder<OrderFullAdditionElementRuleVO, OrderFullAdditionViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): OrderFullAdditionViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: OrderFullAdditionViewHolder, item: OrderFullAdditionElementRuleVO) {
        bindItem(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): OrderFullAdditionViewHolder {
        // attachToParent is false because the RecyclerView adds the item view itself, and
        // attaching it here would add it twice.
        val binding = BaseDishBinding.inflate(inflater,parent,false)
        return OrderFullAdditionViewHolder(binding)
    }

    protected fun bindItem(holder: OrderFullAdditionViewHolder, item: OrderFullAdditionElementRuleVO) {

        holder.bind(item)

    }

}
