/*
 * Holds a multi-price status, optional price categories and an optional category-distinction
 * status.
 */
package com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean

import android.support.annotation.Keep

@Keep
data class OtherPriceTO(
        val multiPriceStatus: Int,
        val priceCategoryList: ArrayList<PriceCategory>?,
        val distinctBasicCateAndDisplayCateStatus: Int?
)
