/*
 * Wraps the threshold and reduce rows together with a repeatable flag that picks one of two
 * FullReduceType entries. getType reads that entry's label, and the rule-type string accessors
 * read and write its content.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import unnamed.FullReduceType2 as FullReduceType
import java.io.Serializable

@Keep
data class OrderFullReduceRuleTO(
        var repeatable: Boolean = false,
        var elementRuleList: MutableList<OrderFullReduceElementRuleTO> = arrayListOf()
) : BaseRuleTO(), Serializable {
    fun getType(): String {
        return if (repeatable) FullReduceType.EVERY_FULL_REDUCE.label else FullReduceType.FULL_REDUCE.label
    }

    /**
     * Returns null unless repeatable is set. When it is set and the list is empty, a zero row is
     * appended first, so this getter can change elementRuleList.
     */
    fun getOrderFullReduceElementRuleTO(): OrderFullReduceElementRuleTO? {
        var orderFullReduceElementRuleTO: OrderFullReduceElementRuleTO? = null
        if (repeatable) {
            if (elementRuleList.size == 0) {
                elementRuleList.add(OrderFullReduceElementRuleTO(0, 0))
            }
            orderFullReduceElementRuleTO = elementRuleList[0]
        }
        return orderFullReduceElementRuleTO
    }

    fun getRuleTypeStr(): String {
        return (if (repeatable) FullReduceType.EVERY_FULL_REDUCE else FullReduceType.FULL_REDUCE).content
    }

    fun setRuleTypeStr(ruleType: String) {
        // Any other string, including FULL_REDUCE's content, clears repeatable.
        this.repeatable = FullReduceType.EVERY_FULL_REDUCE.content == ruleType
    }
}
