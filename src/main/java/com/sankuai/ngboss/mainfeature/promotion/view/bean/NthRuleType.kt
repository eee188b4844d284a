/*
 * Wheel options for the Nth-item rule; each reuses a PromotionType code, shows its title and
 * carries its picker position in index.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

/**
 *第N件
 */

enum class NthRuleType(val code: Int, val title: String, val index: Int) : WheelItem {

    NTH_DISCOUNT(PromotionType.GOODS_NTH_DISCOUNT.code, "折扣", 0) {
        override fun getContent(): String = title
    },
    NTH_REDUCE(PromotionType.GOODS_NTH_REDUCE.code, "减免金额", 1) {
        override fun getContent(): String = title
    },
    NTH_SPECIAL(PromotionType.GOODS_NTH_SPECIAL.code, "指定销售价格", 2) {
        override fun getContent(): String = title
    },
    ;

    companion object {

        /**
         * Looks up by exact title; an unmatched title falls back to NTH_DISCOUNT, the first
         * option.
         */
        fun fromTitle(title: String): NthRuleType {
            NthRuleType.values().forEach {
                if (it.title == title) return it
            }

            return NTH_DISCOUNT
        }
    }
}
