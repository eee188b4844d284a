/*
 * Serializable discount rate for one item, identified by nullable sku or combo ids.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

import java.io.Serializable

@Keep
data class GoodsDiscountElementRuleTO(
    var skuId: Long?,
    var comboId: Long?,
    var discountRate: Int
) : Serializable
