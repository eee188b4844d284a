/*
 * Identifies a SKU with its special price and an optional combo id.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class Goods(var skuId: Long?, var specialPrice: Long?, var comboId: Long? = null)
