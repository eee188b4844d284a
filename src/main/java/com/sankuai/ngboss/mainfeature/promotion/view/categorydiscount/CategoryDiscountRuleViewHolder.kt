package com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount

import android.support.v7.widget.RecyclerView
import com.sankuai.ngboss.databinding.CategoryDiscountBinding
import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountRuleTO

/**
 * Keeps the binding so bindRule can reach its views without findViewById.
 */
class CategoryDiscountRuleViewHolder(private val mBinder: CategoryDiscountBinding) : RecyclerView.ViewHolder(mBinder.root) {
    fun bindRule(rule: OrderMultiDiscountRuleTO) {
        // TODO:数据绑定
    }
}
