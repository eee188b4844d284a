/*
 * Adapts one element rule to a list row: the getters turn the threshold and fen reduce value into
 * display text, and the setters write edited text back into the same element rule object, so edits
 * land in the campaign holding it.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagereduce

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageReduceElementRuleTO

class GoodsPackageReduceItem(
  private val order: Int,
  val elementRuleTO: GoodsPackageReduceElementRuleTO
) {
  var selected = false

  fun getOrderText(): String {
    return "$order"
  }

  fun getThresholdText(): String {
    return elementRuleTO.threshold?.let { elementRuleTO.threshold.toString() } ?: ""
  }


  fun getReduceValueText(): String {
    return elementRuleTO.reduceValue?.let { NgPriceUtils.formatFenAsYuan(it) } ?: ""
  }

  /**
   * Empty text stores null rather than zero, which validate treats as an unset field.
   */
  fun setThreshold(threshold: String) {
    if (threshold.isEmpty()) {
      elementRuleTO.threshold = null
    } else {
      elementRuleTO.threshold = NumberUtils.parseInt(threshold, 0)
    }
  }

  fun setReduceValue(reduceValue: String) {
    if (reduceValue.isEmpty()) {
      elementRuleTO.reduceValue = null
    } else {
      elementRuleTO.reduceValue = NgPriceUtils.parseToFen(reduceValue, 1)
    }
  }

}
