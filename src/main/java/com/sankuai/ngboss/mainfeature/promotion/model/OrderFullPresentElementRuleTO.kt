/*
 * Holds one threshold-and-free-dishes rule row, made up of a Long threshold, a free count and a
 * list of free SKU ids, and serves it through DishSelectionState. The threshold is converted to
 * and from text through NgPriceUtils, and a zero threshold is shown as an empty string.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import unnamed.DishExtensionInfoResolver
import unnamed.DishSelectionState
import unnamed.NgBoxUtils

@Keep
data class OrderFullPresentElementRuleTO(
        var threshold: Long = 0,
        var freeCount: Int = 1,
        var freeSkuIdList: MutableList<Long> = ArrayList()
) : DishSelectionState {
    fun getFreeSkuStr(): String {
        return "赠送菜品(${freeSkuIdList.size})"
    }

    /**
     * The count comes from the entries that DishExtensionInfoResolver returns for these ids, so it
     * can differ from getFreeSkuStr. A null map is passed to the resolver as an empty HashMap.
     */
    fun getAdditionalSkuStr(additionalMap: HashMap<Long, DishExtensionInfoTO>?): String {
        val freeSkuList = DishExtensionInfoResolver.toDishExtensionInfos(freeSkuIdList, additionalMap ?: HashMap())
        return "赠送菜品(${freeSkuList.map { it.id }.size})"
    }

    fun getThresholdStr(): String {
        return if (threshold != 0L) NgPriceUtils.formatFenAsYuan(threshold) else ""
    }

    fun setThresholdStr(thresholdStr: String) {
        // 0.0 is passed as the default, which gives a threshold of 0 that getThresholdStr then
        // shows as an empty string.
        this.threshold = NgPriceUtils.yuanToFen(NgBoxUtils.parseDoubleOrDefault(thresholdStr, 0.0))
    }

    /**
     * These two checks are not opposites: threshold 500 with an empty list makes both false, which
     * marks a half-filled row.
     */
    override fun isAllNotEmpty(): Boolean = threshold > 0 && freeSkuIdList.size > 0
    override fun isEmpty(): Boolean = threshold == 0L && freeSkuIdList.size == 0
    override fun getNotSameStr(): String {
        return getThresholdStr()
    }

    override fun getDishList(): List<Long> {
        return freeSkuIdList
    }
}
