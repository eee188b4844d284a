/*
 * Pairs a category id with a discount rate that may be null.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import java.io.Serializable

@Keep
data class OrderMultiDiscountElementRuleTO(
        var categoryId: Long,
        var discountRate: Int?
) : Serializable
