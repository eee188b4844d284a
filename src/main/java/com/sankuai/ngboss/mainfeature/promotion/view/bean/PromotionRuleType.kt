/*
 * Rule section kinds, each with a code, a section title and the message shown when two rules share
 * the same threshold amount.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean

/**
 * 加购、满赠、满减
 */
enum class PromotionRuleType(val code: Int, val title: String, val sameFullMoneyStr: String) {
    ORDER_FULL_ADDITION_RULE(0, "加价购规则与菜品", "同一满额金额只能设置1条加购活动规则"),
    ORDER_FULL_FREE_RULE(1, "满赠规则与菜品", "同一满额金额只能设置1条满赠规则"),
    GOODS_REDUCE_RULE(2, "满减规则", "同一满额金额只能设置1条满额优惠购规则")
    ;

    companion object {
        fun fromCode(code: Int): PromotionRuleType {
            PromotionRuleType.values().forEach {
                if (it.code == code) {
                    return it
                }
            }

            // Unknown codes fall back to the add-on purchase rule.
            return ORDER_FULL_ADDITION_RULE
        }
    }
}
