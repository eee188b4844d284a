/*
 * Holds a buy-with-addition promotion rule: the condition goods are split into single-item ids and
 * combo ids, and the rule also keeps the add-on goods ids, the add-on price and the add-on count.
 * resetTargetIds sorts chosen dishes into the two condition lists by dishType. resetExtraIds
 * rebuilds the add-on list, and the string properties connect text input to the numeric fields.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import unnamed.NgBoxUtils
import java.io.Serializable

@Keep
data class GoodsBuyAdditionRuleTO(
    var thresholdCount: Int = 0,
    var skuIdList: MutableList<Long>? = mutableListOf(),
    var comboIdList: MutableList<Long>? = mutableListOf(),
    var additionalPrice: Long = 0L,
    var additionalCount: Int = 1,
    var additionalSkuIdList: MutableList<Long> = mutableListOf(),
) : Serializable {

  val comboList: MutableList<Long>
    get() {
      val value = comboIdList
      // Never returns null: a null comboIdList is replaced by a new empty list that is stored
      // back, so adds made through comboList persist.
      return value ?: mutableListOf<Long>().also { comboIdList = it }
    }
  val skuList: MutableList<Long>
    get() {
      val value = skuIdList
      return value ?: mutableListOf<Long>().also { skuIdList = it }
    }

  fun resetExtraIds(newData: MutableList<DishExtensionInfoTO>) {
    // Clears the existing list object in place, so holders of additionalSkuIdList see the new ids;
    // order and duplicates from newData are kept.
    additionalSkuIdList.clear()
    newData.forEach { additionalSkuIdList.add(it.id) }
  }

  fun resetTargetIds(newData: List<DishExtensionInfoTO>) {
    // Fresh lists drop earlier selections; references obtained earlier through skuList or
    // comboList no longer track the fields.
    skuIdList = mutableListOf()
    comboIdList = mutableListOf()
    newData.forEach {
      // A null dishType, or any type other than combo, counts as a single item and goes to
      // skuIdList.
      if (it.dishType == null || it.dishType != DishType.COMBO.getType()) {
        skuIdList?.add(it.id)
      } else {
        comboIdList?.add(it.id)
      }
    }
  }

  var additionalPriceStr: String
    get() {
      return NgPriceUtils.formatFenAsYuan(additionalPrice)
    }
    set(value) {
      additionalPrice = NgPriceUtils.parseToFen(value, 1)
    }

  var thresholdCountStr: String
    get() {
      return thresholdCount.toString()
    }
    set(value) {
      thresholdCount = NgBoxUtils.parseIntOrDefault(value, 0)
    }
}
