/*
 * Holds one spec of a dish: nullable prices, sku and spec ids, spec name, and its MultiPriceTO
 * entries.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import android.support.annotation.Keep

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO

@Keep
data class Sku(val costPrice: Long?, val memberPrice: Long?, val price: Long?, val skuId: Long?, val specId: Long?, val specName: String?, val goodsPriceList: List<MultiPriceTO>?)
