/*
 * Serializable wrapper grouping the per-item discount rules of one goods discount.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

import java.io.Serializable

@Keep
data class GoodsDiscountRuleTO(
    var elementRuleList: List<GoodsDiscountElementRuleTO>
) : Serializable
