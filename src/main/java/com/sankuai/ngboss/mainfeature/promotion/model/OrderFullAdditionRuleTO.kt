/*
 * Models an order-full add-on rule as a list of element tiers, where repeatable selects one
 * repeating tier instead of several. ruleTypeStr maps repeatable to and from the OrderAdditionType
 * content text, and rulesSizeStr labels how many tiers exist.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import java.io.Serializable
import unnamed.CollectionUtils6
import unnamed.OrderAdditionType

@Keep
data class OrderFullAdditionRuleTO(
    var repeatable: Boolean = false,
    var elementRuleList: MutableList<OrderFullAdditionElementRuleTO> = mutableListOf()
) : BaseRuleTO(), Serializable {

    // A repeatable rule uses a single element rule, created on first access.
    val orderFullAdditionElementRuleTO: OrderFullAdditionElementRuleTO?
        get() {
            // A non-repeatable rule returns null even when tiers exist, and a read in repeatable
            // mode can add an element, changing equality and what gets serialized.
            return if (repeatable) {
                if (elementRuleList.size == 0) {
                    elementRuleList.add(OrderFullAdditionElementRuleTO())
                }
                elementRuleList[0]
            } else null
        }

    val rulesSizeStr: String
        get() = if (CollectionUtils6.isCollectionNotEmpty(elementRuleList)) "${elementRuleList.size} 条规则" else ""

    var ruleTypeStr: String
        get() = (if (repeatable) OrderAdditionType.EACH_ORDER_FULL_ADDITION else OrderAdditionType.ORDER_FULL_ADDITION).content
        set(ruleTypeStr) {
            // Any text other than the EACH_ORDER_FULL_ADDITION content, including blank text, sets
            // repeatable to false.
            repeatable = OrderAdditionType.EACH_ORDER_FULL_ADDITION.content == ruleTypeStr
        }

}
