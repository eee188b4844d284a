/*
 * Gives the rule picker wheel the discount, reduce and special rules in that fixed order.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount

import com.sankuai.ngboss.mainfeature.promotion.view.bean.NthRuleType
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource

class NthRuleWheelAdapter : EmptyWheelSource<NthRuleType>() {
    override fun getAll(): ArrayList<NthRuleType> = arrayListOf(NthRuleType.NTH_DISCOUNT, NthRuleType.NTH_REDUCE, NthRuleType.NTH_SPECIAL)

    override fun size() = 1
}
