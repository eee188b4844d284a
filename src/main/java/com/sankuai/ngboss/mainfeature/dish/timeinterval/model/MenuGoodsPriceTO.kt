/*
 * Holds one goods item's prices, ids and MultiPriceTO list; every field is nullable with no
 * default, so each must be passed explicitly.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import android.support.annotation.Keep
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO

@Keep
data class MenuGoodsPriceTO(
        val costPrice: Long?,
        val goodsId: Long?,
        val goodsPriceList: List<MultiPriceTO>?,
        val goodsType: Int?,
        val memberPrice: Long?,
        val price: Long?,
        val spuId: Long?
)
