/*
 * Which moment a promotion's time window is checked against: order, table opening, use or checkout
 * time.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

/**
 * 活动时间依据
 */
enum class PromotionTimeBasis(val code: Int, val description: String) {
    ORDER_TIME(1, "以下单时间为准"), OPEN_TABLE_TIME(2, "以开台时间为准"),APPLY_TIME(3,"以使用时间为准"),CHECKOUT_TIME(4,"以结账时间为准");

    companion object Factory {

        fun fromCode(code: Int): PromotionTimeBasis {
            for (type in PromotionTimeBasis.values()) {
                if (type.code == code) {
                    return type
                }
            }

            // Unknown codes fall back to APPLY_TIME, code 3, not to the first constant.
            return APPLY_TIME
        }
    }
}
