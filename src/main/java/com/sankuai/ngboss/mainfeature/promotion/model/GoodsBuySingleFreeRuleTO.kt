/*
 * Holds a buy-one-free rule and maps its integer codes to display text for editing.
 * discountGoodsType selects single or multi purchase, and calRule selects maximum or minimum
 * price. The calRule text matters only in multi mode, through getMixRuleTypeStr and
 * getCalRuleSwitchVisible. Condition goods ids are read from conditionGoodsLimit. Unlike the other
 * rule types, this one is not Serializable.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import unnamed.DishApplicability
import unnamed.NgBoxUtils
import unnamed.PriceSortOption
import unnamed.PurchaseType

@Keep
data class GoodsBuySingleFreeRuleTO(
    var discountGoodsType: Int? = 1,
    var thresholdCount: Int? = null,
    var conditionGoodsLimit: CampaignGoodsLimitTO? = CampaignGoodsLimitTO(DishApplicability.PARTIALLY_APPLICABLE_DISHES.getCode()),
    var calRule: Int? = 1
) {
  var thresholdCountStr: String
    get() {
      // A null thresholdCount shows as empty text; the setter never writes null back.
      return thresholdCount?.toString() ?: ""
    }
    set(value) {
      thresholdCount = NgBoxUtils.parseIntOrDefault(value, 0)
    }
  var ruleTypeStr: String
    get() {
      // Null or any unknown code displays as multi.
      return if (discountGoodsType != null && discountGoodsType == PurchaseType.SINGLE_TYPE.getCode()) {
        PurchaseType.SINGLE_TYPE.getContent()
      } else {
        PurchaseType.MULTI_TYPE.getContent()
      }
    }
    set(value) {
      // Any text other than the exact single content, including empty text, stores the multi code,
      // so the setter never leaves discountGoodsType null.
      discountGoodsType = if (PurchaseType.SINGLE_TYPE.getContent() == value) {
        PurchaseType.SINGLE_TYPE.getCode()
      } else {
        PurchaseType.MULTI_TYPE.getCode()
      }
    }

  var calRuleTypeStr: String
    get() {
      // Null or any code other than maximum displays as minimum.
      return if (calRule != null && calRule == PriceSortOption.MAXIMUM.getCode()) {
        PriceSortOption.MAXIMUM.getContent()
      } else {
        PriceSortOption.MINIMUM.getContent()
      }
    }
    set(value) {
      // Unmatched text stores the minimum code, so calRule never becomes null here.
      calRule = if (PriceSortOption.MAXIMUM.getContent() == value) {
        PriceSortOption.MAXIMUM.getCode()
      } else {
        PriceSortOption.MINIMUM.getCode()
      }
    }

  /**
   * 混合的描述
   */
  fun getMixRuleTypeStr(): String {
    // Only multi mode shows the price rule; single mode or a null type shows the fixed text.
    return if (discountGoodsType != null && discountGoodsType == PurchaseType.MULTI_TYPE.getCode()) {
      calRuleTypeStr
    } else {
      "免其中一份"
    }
  }

  fun getCalRuleSwitchVisible(): Boolean {
    // A null discountGoodsType gives false, which hides the switch.
    return discountGoodsType == PurchaseType.MULTI_TYPE.getCode()
  }

  fun getSkuIdList(): List<Long> {
    // A null conditionGoodsLimit yields an empty list instead of null.
    return conditionGoodsLimit?.getGoodsList(1)
           ?: mutableListOf()
  }

  fun getComboIdList(): List<Long> {
    return conditionGoodsLimit?.getGoodsList(4)
           ?: mutableListOf()
  }
}
