/*
 * Models an order-full free-gift rule as a list of present tiers, where repeatable selects one
 * repeating tier instead of several. ruleTypeStr maps repeatable to and from FreeGiftType content
 * text, and rulesSizeStr labels the tier count.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import unnamed.CollectionUtils6
import unnamed.FreeGiftType

@Keep
data class OrderFullFreeRuleTO(
    var repeatable: Boolean = false,
    var elementRuleList: MutableList<OrderFullPresentElementRuleTO> = mutableListOf()
) : BaseRuleTO() {

    // A repeatable rule uses a single element rule, created on first access.
    val orderFullFreeElementRuleTO: OrderFullPresentElementRuleTO?
        get() {
            // Non-repeatable rules return null here, and reading in repeatable mode may append a
            // default tier to the list.
            return if (repeatable) {
                if (elementRuleList.size == 0) {
                    elementRuleList.add(OrderFullPresentElementRuleTO())
                }
                elementRuleList[0]
            } else null
        }

    val rulesSizeStr: String
        get() = if (CollectionUtils6.isCollectionNotEmpty(elementRuleList)) "${elementRuleList.size} 条规则" else ""

    var ruleTypeStr: String
        get() = (if (repeatable) FreeGiftType.PerFullFree else FreeGiftType.FullFree).content
        set(ruleTypeStr) {
            // Only the PerFullFree content text makes the rule repeatable; anything else resets it
            // to false.
            repeatable = FreeGiftType.PerFullFree.content == ruleTypeStr
        }

}
