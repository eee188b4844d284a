/*
 * Holds a buy-and-get-free promotion rule: condition sku and combo ids, the free count, the free
 * sku ids, and a gift type that defaults to BuyGiftType.DIFF. voType is declared outside the
 * constructor, so the data class's equals, copy and toString ignore it. comboList and skuList
 * replace null lists with empty ones stored back into the fields.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import unnamed.PromotionKind
import java.io.Serializable

@Keep
data class GoodsBuyFreeRuleTO(
    var thresholdCount: Int = 0,
    var skuIdList: MutableList<Long>? = mutableListOf(),
    var comboIdList: MutableList<Long>? = mutableListOf(),
    var freeCount: Int = 0,
    var freeSkuIdList: MutableList<Long> = mutableListOf(),
    var goodsBuyFreeType: Int = BuyGiftType.DIFF.getCode()
) : Serializable {

    var voType: Int = PromotionKind.BUY.getCode()

    val comboList: MutableList<Long>
        get() {
            var value = comboIdList
            return value ?: run {
                value = mutableListOf()
                comboIdList = value
                value!!
            }
        }

    val skuList: MutableList<Long>
        get() {
            var value = skuIdList
            return value ?: run {
                value = mutableListOf()
                skuIdList = value
                value!!
            }
        }
}
