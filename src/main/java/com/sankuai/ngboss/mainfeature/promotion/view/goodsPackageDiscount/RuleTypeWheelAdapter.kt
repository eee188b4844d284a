/*
 * Feeds the rule wheel in GoodsPackageDiscountBinder with SAME_DISH first, so indices 0 and 1
 * there match isSame true and false.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount

import com.sankuai.ngboss.mainfeature.promotion.view.bean.RuleType
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource

/*
 *菜品规则适配器
 */
class RuleTypeWheelAdapter : EmptyWheelSource<RuleType>() {
    override fun size(): Int {
        return 1
    }

    override fun getAll(): ArrayList<RuleType> {
        return arrayListOf(RuleType.SAME_DISH, RuleType.DIFFERENT_DISH)
    }

}
