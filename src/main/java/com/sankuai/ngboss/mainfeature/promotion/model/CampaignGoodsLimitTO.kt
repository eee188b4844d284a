/*
 * Keeps a goods scope plus goods id lists stored per goods type, and reads or replaces the list
 * for one type.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

import unnamed.DishApplicability

@Keep
data class CampaignGoodsLimitTO(
    var scope: Int = DishApplicability.ALL_DISHES.code,
    var goodsList: MutableList<CampaignBatchGoodsTO> = mutableListOf()
) {

    /**
     * If no entry has this type, a new empty list is returned; if two entries share a type, the
     * first one wins.
     */
    fun getGoodsList(type: Int): List<Long> {
        return goodsList.firstOrNull { it.goodsType == type }?.goodsIdList ?: mutableListOf()
    }

    fun setGoodsList(type: Int, list: List<Long>) {
        // Only the first matching entry is updated; if none matches, a new entry is appended.
        if (goodsList.firstOrNull { it.goodsType == type } != null) {
            val item = goodsList.first { it.goodsType == type }
            item.goodsIdList = list
        } else {
            val to = CampaignBatchGoodsTO(type, list)
            goodsList.add(to)
        }
    }

    fun getGoodsType(): Int {
        // Entries with empty id lists are skipped, so an empty category entry still gives
        // DISH_TYPE.
        val list = goodsList.filter { it.goodsIdList.isNotEmpty() }.map { it.goodsType }
        return if (list.firstOrNull { it == CampaignBatchGoodsTO.CATEGORY } != null) {
            SelectDishTypeEnum.CATEGORY_TYPE.code
        } else {
            SelectDishTypeEnum.DISH_TYPE.code
        }
    }
}
