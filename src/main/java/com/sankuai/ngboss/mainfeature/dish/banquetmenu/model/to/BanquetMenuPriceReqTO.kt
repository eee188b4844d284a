/*
 * Carries a banquet's name, price and dish list for a price request.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

@Keep
data class BanquetMenuPriceReqTO(
    val banquetName: String?,
    val price: Long?,
    val skuList: MutableList<BanquetMenuPriceSkuTO>?,
)
