/*
 * Full-reduction rule for goods, where repeatable picks the per-full type and elementRuleList
 * holds the tiers. The type label round-trips through FullReduceType content strings.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

import java.util.ArrayList

import unnamed.CollectionUtils6
import unnamed.FullReduceType

@Keep
data class GoodsFullReduceRuleTO(
    var repeatable: Boolean = false,
    var elementRuleList: MutableList<GoodsFullReduceElementRuleTO> = ArrayList()
) : BaseRuleTO() {

    /**
     * When repeatable, a missing tier is created on first access, so a repeating rule always edits
     * element 0; a non-repeating rule gets null.
     */
    fun getGoodsReduceElementRuleTO(): GoodsFullReduceElementRuleTO? {
        return if (repeatable) {
            if (elementRuleList.size == 0) {
                elementRuleList.add(GoodsFullReduceElementRuleTO())
            }
            elementRuleList[0]
        } else {
            null
        }
    }

    fun getRuleTypeStr(): String {
        return (if (repeatable) FullReduceType.PerFullReduce else FullReduceType.FullReduce).content
    }

    fun setRuleTypeStr(str: String) {
        // Any string other than the per-full content sets repeatable to false.
        repeatable = (FullReduceType.PerFullReduce.content == str)
    }


    fun getRulesSizeStr(): String {
        return if (CollectionUtils6.isCollectionNotEmpty(elementRuleList)) {
            "${elementRuleList.size} 条规则"
        } else {
            ""
        }
    }

}
