/*
 * Connects OrderMultiDiscountRuleTO items in a multitype list to CategoryDiscountRuleViewHolder.
 * Rows are inflated through ViewBinder, and each bound item is passed on to the holder.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount

import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.ViewBinder
import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountRuleTO

/**
 * Creates one ViewBinder per holder and forwards each rule to bindRule.
 */
class CategoryDiscountRuleAdapter : me.drakeet.multitype.ItemViewBinder<OrderMultiDiscountRuleTO, CategoryDiscountRuleViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CategoryDiscountRuleViewHolder {
        // attachToParent is false because the RecyclerView adds the row to the list itself.
        return CategoryDiscountRuleViewHolder(ViewBinder.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: CategoryDiscountRuleViewHolder, item: OrderMultiDiscountRuleTO) {
        holder.bindRule(item)
    }
}
