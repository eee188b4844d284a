/*
 * Creates and fills rows for OrderFullDiscountElementRuleTO items in a multitype list. Each row
 * inflates ItemOrderFullDiscountBinding, and all per-item work goes to
 * OrderFullDiscountElementViewHolder.bind.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulldiscount

import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.ItemOrderFullDiscountBinding
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO
import me.drakeet.multitype.ItemViewBinder

/*
 * 订单满折活动规则itemViewBinder
 */
class OrderFullDiscountElementBinder :
    ItemViewBinder<OrderFullDiscountElementRuleTO, OrderFullDiscountElementViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): OrderFullDiscountElementViewHolder {
        // The row is not attached to the parent here; RecyclerView adds it when laying out.
        return OrderFullDiscountElementViewHolder(ItemOrderFullDiscountBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: OrderFullDiscountElementViewHolder, item: OrderFullDiscountElementRuleTO) {
        holder.bind(item)
    }
}
