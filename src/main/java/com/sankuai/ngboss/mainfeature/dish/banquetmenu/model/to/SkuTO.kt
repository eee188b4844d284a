/*
 * Describes one banquet-menu SKU with nullable price, count, spec and sale fields, and exposes it
 * as an item with a string id and name. isControlField decides whether a field may be edited, and
 * restricts this only when isFromHQ is true. equals and hashCode use only count and banquetPrice.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails

import unnamed.HasItemId

@Keep
class SkuTO : HasItemId {

    var skuId: Long? = null
    var name: String? = null
    var banquetPrice: Long? = null

    var count: Long? = null
    var percent: Double? = null
    var costPrice: Long? = null

    var spuId: Long? = null
    var spuName: String? = null
    var specId: Long? = null
    var specName: String? = null
    var salePrice: Long? = null
    var banquetCostPrice: Long? = null
    var price: Long? = null
    var saleStatus: Int? = null // 售卖，下架，删除
    var unitName: String? = null
    var canWeight: Int? = null
    var fieldControl: FieldControlDetails? = null
    var isFromHQ: Boolean = false // 是否从总店添加的

    /**
     * Returns true for any SKU whose isFromHQ is false. Otherwise it defers to fieldControl, and a
     * null fieldControl gives false.
     */
    fun isControlField(field: String): Boolean {
        return if (isFromHQ) {
            fieldControl?.isFieldEditable(field) ?: false
        } else true
    }

    companion object {
        const val DISH_NOT_WEIGHT = 0
        const val DISH_WEIGHT = 1
        const val DISH_SALE_STATUS_START = 0
        const val DISH_SALE_STATUS_STOP = 1
        const val DISH_SALE_STATUS_DELETE = 2
    }

    /**
     * A null skuId yields an empty id.
     */
    override fun getItemId(): String {
        return skuId?.toString() ?: ""
    }

    override fun getItemName(): String {
        return name ?: ""
    }

    /**
     * skuId and name are ignored. For example, SKUs with ids 1 and 2 that both have count 3 and
     * banquetPrice 100 are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SkuTO
        if (count != other.count) return false
        if (banquetPrice != other.banquetPrice) return false
        return true
    }

    /**
     * Uses the same two fields as equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = count?.hashCode() ?: 0
        result = 31 * result + (banquetPrice?.hashCode() ?: 0)
        return result
    }
}
