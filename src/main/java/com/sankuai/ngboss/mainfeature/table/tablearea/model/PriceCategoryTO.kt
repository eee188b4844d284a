/*
 * Groups a multiPriceStatus integer, a MultiPriceConfigTO list and
 * distinctBasicCateAndDisplayCateStatus, each nullable.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model

import android.support.annotation.Keep

@Keep
data class PriceCategoryTO (
        val multiPriceStatus: Int?,
        val priceCategoryList: List<MultiPriceConfigTO>?,
        val distinctBasicCateAndDisplayCateStatus: Int?
)
