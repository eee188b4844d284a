/*
 * Presents one add-on-purchase rule for display: a numbered label, the repeat type text and a
 * sentence built from the rule's threshold and extra price.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.promotion.view.bean.OrderFullAdditionType

data class OrderFullAdditionElementRuleVO(
        private val orderFullAdditionElementRuleTO: OrderFullAdditionElementRuleTO,
        /**
         * 当前第几条规则
         */
        private val num: Int,

        /**
         * 是否重复
         */
        private val repeatable: Boolean,

        /**
         * 可换购菜品数量
         */
        val dishNum: Int
) {
    /**
     * Rule 0 gets a bare label; num 2 gives "规则 2".
     */
    fun getRuleLabel() = if (num == 0) "规则" else "规则 " + num

    fun getRepeatTypeLabel() = OrderFullAdditionType.textOf(repeatable)

    fun getDescriptionText() = getRepeatPrefix() + NgPriceUtils.formatFenAsYuan(orderFullAdditionElementRuleTO.threshold) + "元，加" +
            NgPriceUtils.formatFenAsYuan(orderFullAdditionElementRuleTO.additionalPrice) + "元，可换购以下菜品1份"

    /**
     * Repeatable rules read 每满 (each time reaching) instead of 满 (reaching).
     */
    private fun getRepeatPrefix() = if (repeatable) "每满" else "满"
}
