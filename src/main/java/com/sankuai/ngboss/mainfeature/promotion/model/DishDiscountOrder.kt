/*
 * Two dish discount orders, each pairing a numeric code with a label.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

enum class DishDiscountOrder(val code: Int, private val description: String) {
    DEFAULT(0, "默认优惠顺序（默认）"),

    MIN(1, "优惠最低价菜品")
}
