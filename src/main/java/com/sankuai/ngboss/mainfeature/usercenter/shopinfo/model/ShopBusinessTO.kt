/*
 * Holds a shop's business settings (headquarters id, meal and shift lists, opening hours,
 * settlement time); every field is nullable and defaults to null.
 */
package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model

import android.support.annotation.Keep

@Keep
data class ShopBusinessTO(
    var hqPoiId: Long? = null,
    var mealInfoTOS: List<BasicInfoTO>? = null,
    var shiftInfoTOS: List<BasicInfoTO>? = null,
    var openingHours: BasicInfoTO? = null, // 营业时段
    var clearingTimeString: String? = null // 结算时间
)
