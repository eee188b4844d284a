/*
 * Wraps one stage of a goods-package bargain rule (an ElementRule plus its zero-based position)
 * for display and editing, and pairs the rule's goods entries with dish details from dishList. The
 * stage binder reads its labels and goods items, and the threshold input writes back through
 * setThresholdFromText.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain

import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.ElementRule

data class GoodsPackageBargainRuleVO(
        private val element: ElementRule,
        val position: Int,
        private var dishList: List<DishExtensionInfoTO> = mutableListOf()) {
    /**
     * Writes straight into the shared ElementRule; text that NumberUtils cannot parse as an int
     * gives a threshold of 0.
     */
    fun setThresholdFromText(text: String) {
        element.threshold = NumberUtils.parseInt(text, 0)
    }

    /**
     * Positions count from 0 but the label counts from 1, so position 0 gives stage 1.
     */
    fun getStageLabel(): String {
        return "阶梯${position + 1}"
    }

    fun getThresholdLabel(): String = "售卖量≥${element.threshold} 份"

    /**
     * Output follows the order of element.goodsList; a goods entry with no matching dish is left
     * out, so the result can be shorter than goodsList.
     */
    fun getGoodsItems(): List<GoodsPackageGoodsItem> =
            arrayListOf<GoodsPackageGoodsItem>().apply {
                element.goodsList.forEach { ruleGoodsTO ->
                    // combos are matched by comboId, every other dish by skuId
                    dishList.find { dish ->
                        (dish.dishType == DishType.COMBO.type && ruleGoodsTO.comboId == dish.id) ||
                                (dish.dishType != DishType.COMBO.type && ruleGoodsTO.skuId == dish.id)
                    }?.let { dish ->
                        add(GoodsPackageGoodsItem(dish, ruleGoodsTO))
                    }
                }
            }

    fun getThresholdText(): String = element.threshold.toString()

    /**
     * True for every stage except the one at position 0.
     */
    fun isNotFirstStage(): Boolean = position != 0
}
