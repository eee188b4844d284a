/*
 * Wheel options choosing same-dish or different-dish purchases; isSame is true only for SAME_DISH.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

enum class RuleType(val text: String, val isSame: Boolean) : WheelItem {
    SAME_DISH("仅购买相同菜品", true),
    DIFFERENT_DISH("购买不同菜品", false);

    override fun getContent(): String = text
}
