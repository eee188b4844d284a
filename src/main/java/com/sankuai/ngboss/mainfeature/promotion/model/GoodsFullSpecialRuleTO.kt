/*
 * Holds full special-price rules, each element rule carrying a goods list of sku and combo entries
 * with special prices. The id getters read only from the first element rule. setGoodsList rebuilds
 * every element rule's list from the given id lists, keeping the existing special price of any
 * matching id.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

import java.util.ArrayList

@Keep
data class GoodsFullSpecialRuleTO(
    var elementRuleList: MutableList<ElementRule> = ArrayList()
){
    /**
     * Each list is rebuilt with skus first, then combos; an id not found in the old list gets a
     * null special price.
     */
    fun setGoodsList(skuIdList: List<Long>,comboIdList: List<Long>) {
        elementRuleList.forEach {
            val skuList: MutableList<Goods> = skuIdList.map { skuId ->
                run {
                    Goods(
                            skuId = skuId,
                            specialPrice = it.goodsList.find {
                                return@find it.skuId == skuId
                            }?.specialPrice
                    )
                }
            }.toMutableList()
            val comboList: MutableList<Goods> = comboIdList.map { comboId ->
                run {
                    Goods(
                            skuId = null,
                            specialPrice = it.goodsList.find {
                                return@find it.comboId == comboId
                            }?.specialPrice,
                            comboId = comboId
                    )
                }
            }.toMutableList()

            it.goodsList = (skuList + comboList).toMutableList()
        }

    }

    fun resetGoodsList() {
        // Re-reads the ids from element 0 and applies them to all element rules, so every rule's
        // goods list lines up with the first one.
        setGoodsList(skuIdList = getSkuIdList(), comboIdList = getComboIdList())
    }


    /**
     * 获取套餐商品的id
     */
    fun getComboIdList(): MutableList<Long> {
        val result =  elementRuleList.getOrNull(0)?.goodsList?.mapNotNull{ it.comboId }?.toMutableList() ?: mutableListOf()
        return result
    }
    /**
     * 获取单品商品的id
     */
    fun getSkuIdList(): MutableList<Long> {
        val result = elementRuleList.getOrNull(0)?.goodsList?.mapNotNull{ it.skuId }?.toMutableList() ?: mutableListOf()
        return result
    }

}
