package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

/**
 * @ClassName BanquetMenuPriceSkuTO.kt
 * @Description  宴会菜单SKU价格TO
 */
@Keep
data class BanquetMenuPriceSkuTO(
    val skuId: Long?,
    val count: Long?,
    val price: Long?,
    val banquetPrice: Long?,
    val percent: Double?
)
