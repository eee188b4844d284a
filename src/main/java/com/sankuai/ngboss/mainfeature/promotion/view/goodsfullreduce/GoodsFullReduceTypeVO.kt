/*
 * Wraps a GoodsFullReduceRuleTO to give the type row its display values: text for the repeatable
 * value, a setter for the rule type text, and a check for whether the rule covers all dishes.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsfullreduce

import com.sankuai.ngboss.mainfeature.promotion.model.DishApplicabilityType
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceRuleTO
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionReduceType

data class GoodsFullReduceTypeVO(
        private val ruleFull: GoodsFullReduceRuleTO
) {
    fun getRepeatableText(): String {
        return PromotionReduceType.toDisplayText(ruleFull.repeatable)
    }

    fun setRuleType(string: String) {
        // Writes straight to the wrapped rule object, so any other holder of that object sees the
        // change.
        ruleFull.ruleTypeStr = string
    }

    fun isAllDishes(): Boolean {
        return ruleFull.dishScope == DishApplicabilityType.ALL_DISHES.getCode()
    }
}
