/*
 * One banquet list entry; its fields drive the edit-permission check and the dish-count and price
 * summary text.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils

@Keep
data class BanquetMenuItemTO(
    val banquetId: Long?,
    val categoryId: Long?,
    val skuCount: Int?,
    val banquetName: String?,
    val orgType: Int?,
    val price: Long?,
    val saleStatus: Int?,
    val operations: Int?
) {

    companion object {
        const val TYPE_POI = 1
        const val TYPE_HQ = 2
        const val OPERATIONS_ENABLE = 3

        const val SALE_STATUS_START = 0
        const val SALE_STATUS_STOP = 1
    }

    fun canEdit(): Boolean {
        // Null operations means not editable; otherwise only bit 0 counts, so 3 allows edits and 2
        // does not.
        return (operations ?: return false) and 0x01 > 0
    }

    fun getMenuDescription(): String {
        var desc = ""
        // A null price leaves the amount empty before the 元 unit.
        if (price != null) {
            desc = NgPriceUtils.formatTwoDecimals(price.toLong()) ?: ""
        }
        return "${skuCount}道菜 ${desc}元"
    }

}
