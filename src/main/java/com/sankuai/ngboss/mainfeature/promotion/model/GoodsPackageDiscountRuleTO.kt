/*
 * Models a package discount made up of tier rules and the SKU and combo ids the activity covers.
 * The two id getters replace a null list with a new empty list and keep it. After that,
 * getDishCount and other callers always receive a list, and the total is SKUs plus combos.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import java.io.Serializable

@Keep
data class GoodsPackageDiscountRuleTO(
    //true相同商品同时出现时才打折，false任意商品同时出现时打折
    var sameGoodsDiscount: Boolean = true,
    var elementRuleList: List<GoodsPackageDiscountElementRuleTO> = arrayListOf(),
    //活动sku菜品列表
    var skuIdList: List<Long>? = arrayListOf(),
    //活动套餐组合列表
    var comboIdList: List<Long>? = arrayListOf(),
) : Serializable {
    fun getDishCount(): Int {
        return getSkuList().size + getComboList().size
    }

    fun getComboList(): List<Long> {
        if (comboIdList == null) {
            comboIdList = arrayListOf()
        }
        // The assignment just above guarantees a non-null list here, so the !! cannot fail.
        return comboIdList!!
    }

    fun getSkuList(): List<Long> {
        if (skuIdList == null) {
            skuIdList = arrayListOf()
        }
        return skuIdList!!
    }

    /**
     * The title uses the count passed in, not getDishCount, so callers decide which number to
     * show.
     */
    fun getDishNumTitle(dishCount: Int): String {
        return "活动菜品($dishCount)"
    }

}
