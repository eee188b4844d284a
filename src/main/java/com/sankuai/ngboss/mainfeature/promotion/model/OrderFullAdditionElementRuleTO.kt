/*
 * Holds one tier of an order-full add-on purchase rule: a spend threshold and add-on price kept as
 * Long amounts, an add-on count and the eligible SKU ids. The two text properties convert those
 * amounts to and from yuan text through NgPriceUtils, showing 0 as empty text. DishSelectionState
 * is served through the threshold text and SKU list, plus checks for a fully filled or fully blank
 * tier.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import unnamed.DishSelectionState
import unnamed.DishExtensionInfoResolver
import unnamed.NgBoxUtils
import java.io.Serializable

@Keep
data class OrderFullAdditionElementRuleTO(
    var threshold: Long = 0,
    var additionalPrice: Long = 0,
    var additionalCount: Int = 1,
    var additionalSkuIdList: MutableList<Long> = ArrayList()
) : Serializable, DishSelectionState {
    /**
     * Two tiers with equal thresholds give the same text here.
     */
    override fun getNotSameStr(): String = thresholdStr

    override fun getDishList(): List<Long> = additionalSkuIdList

    var thresholdStr: String
        get() = if (threshold != 0L) {
            NgPriceUtils.formatFenAsYuan(threshold)
        } else {
            ""
        }
        set(thresholdStr) {
            // Unparsable text falls back to 0.0, so threshold becomes 0 and the getter then shows
            // "".
            threshold = NgPriceUtils.yuanToFen(NgBoxUtils.parseDoubleOrDefault(thresholdStr, 0.0))
        }

    var additionalPriceStr: String
        get() = if (additionalPrice != 0L) {
            NgPriceUtils.formatFenAsYuan(additionalPrice)
        } else {
            ""
        }
        set(additionalPriceStr) {
            additionalPrice = NgPriceUtils.yuanToFen(NgBoxUtils.parseDoubleOrDefault(additionalPriceStr, 0.0))
        }

    fun getAdditionalSkuStr(map: HashMap<Long, DishExtensionInfoTO>?): String {
        // A null map is replaced by an empty one, and the shown count is the size of the resolved
        // list.
        return "换购菜品(${DishExtensionInfoResolver.toDishExtensionInfos(additionalSkuIdList, map ?: HashMap()).map { it.id }.size})"
    }

    override fun isAllNotEmpty(): Boolean {
        // additionalCount is not checked, and a zero or negative amount fails this test.
        return threshold > 0 && additionalPrice > 0 && additionalSkuIdList.size > 0
    }

    override fun isEmpty(): Boolean {
        // A partly filled tier is neither empty nor all-not-empty.
        return threshold == 0L && additionalPrice == 0L && additionalSkuIdList.size == 0
    }
}
