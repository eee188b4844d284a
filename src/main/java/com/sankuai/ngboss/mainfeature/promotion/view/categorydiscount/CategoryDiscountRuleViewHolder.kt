/*
 * Wraps an inflated ViewBinder as a RecyclerView row, using its root as the item view; the adapter
 * calls bindRule once for each bound rule.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount

import android.support.v7.widget.RecyclerView
import unnamed.ViewBinder
import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountRuleTO

class CategoryDiscountRuleViewHolder(private val mBinder: ViewBinder) : RecyclerView.ViewHolder(mBinder.root) {
    fun bindRule(rule: OrderMultiDiscountRuleTO) {
        // TODO:数据绑定
    }
}
