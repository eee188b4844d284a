/*
 * Serializable holder for the list of per-category discount rows.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import java.io.Serializable

@Keep
data class OrderMultiDiscountRuleTO(
        var elementRuleList: MutableList<OrderMultiDiscountElementRuleTO>
) : Serializable
