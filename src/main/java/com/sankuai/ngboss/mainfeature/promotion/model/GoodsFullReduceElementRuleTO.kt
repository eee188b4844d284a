/*
 * Holds one full-reduction tier: a threshold, a reduction amount and the sku ids the reduction
 * applies to. The amounts are kept as longs and converted with NgPriceUtils to and from the text
 * used in form fields. Zero shows as empty text, and text is parsed with a 0.0 default. Through
 * DishSelectionState it exposes its threshold text and sku list, and isEmpty and isAllNotEmpty
 * tell an untouched tier from a fully filled one.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils

import java.util.ArrayList
import java.util.HashMap

import unnamed.DishSelectionState
import unnamed.DishExtensionInfoResolver
import unnamed.NgBoxUtils

@Keep
data class GoodsFullReduceElementRuleTO(
        var threshold: Long = 0,
        var reduceValue: Long = 0,
        var reduceSkuIdList: MutableList<Long> = ArrayList()
) : DishSelectionState{
    override fun getNotSameStr(): String = getThresholdStr()

    override fun getDishList(): MutableList<Long> = reduceSkuIdList

    fun getReduceSkuStr(tableDishIdMap: HashMap<Long, DishExtensionInfoTO>?): String {
        // A null map is replaced with an empty one, so the resolver always receives a map.
        val tableDishIdMapReal = tableDishIdMap ?: HashMap<Long, DishExtensionInfoTO>()
        val dishList =
                DishExtensionInfoResolver.toDishExtensionInfos(reduceSkuIdList, tableDishIdMapReal)
        val dishIdList = dishList.map { dishExtensionInfoTO ->
            return@map dishExtensionInfoTO.id
        }
        // The count comes from the resolved list, so it can differ from reduceSkuIdList.size.
        return "指定菜品(${dishIdList.size})"
    }

    override fun isAllNotEmpty(): Boolean {
        // A tier with a threshold but no skus is neither all-filled nor empty.
        return threshold > 0 && reduceValue > 0 && reduceSkuIdList.size > 0
    }

    override fun isEmpty(): Boolean {
        return threshold == 0L && reduceValue == 0L && reduceSkuIdList.size == 0
    }

    fun getThresholdStr(): String {
        // Zero renders as blank text rather than as a zero price.
        return if (threshold != 0L) NgPriceUtils.formatFenAsYuan(threshold) else ""
    }

    fun setThresholdStr(str: String) {
        threshold = NgPriceUtils.yuanToFen(NgBoxUtils.parseDoubleOrDefault(str, 0.0))
    }


    fun getReduceValueStr(): String {
        return if (reduceValue != 0L) NgPriceUtils.formatFenAsYuan(reduceValue) else ""
    }

    fun setReduceValueStr(str: String) {
        reduceValue = NgPriceUtils.yuanToFen(NgBoxUtils.parseDoubleOrDefault(str, 0.0))
    }
}
