/*
 * Order-full discount rule that only holds its discount tiers in a list on top of BaseRuleTO.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import java.io.Serializable

@Keep
data class OrderFullDiscountRuleTO(
    var elementRuleList: List<OrderFullDiscountElementRuleTO> = mutableListOf()
) : BaseRuleTO(), Serializable
