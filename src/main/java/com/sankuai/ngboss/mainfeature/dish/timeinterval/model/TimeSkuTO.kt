/*
 * Carries one SKU's price fields, spec name and MultiPriceTO list; every field is nullable, and
 * all but defaultSku and id can be reassigned.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import android.support.annotation.Keep

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO

@Keep
data class TimeSkuTO(
        val defaultSku: Long?,
        val id: Long?,
        var basePrice: Long?,
        var memberPrice: Long?,
        var price: Long?,
        var specName: String?,
        var goodsPriceList: ArrayList<MultiPriceTO>?
)
