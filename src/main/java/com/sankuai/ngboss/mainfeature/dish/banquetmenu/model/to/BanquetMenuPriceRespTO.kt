/*
 * Returns a banquet's name, price, dish list and a nullable difference flag.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

@Keep
data class BanquetMenuPriceRespTO(
    val banquetName: String?,
    val price: Long?,
    val skuList: List<BanquetMenuPriceSkuTO>?,
    val diffFlag: Boolean?,
)
