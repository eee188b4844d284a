/*
 * Wheel data source that lists the auto-effect type choices: all, auto-effected and
 * not-auto-effected.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.manage

import com.sankuai.ngboss.mainfeature.promotion.view.bean.AutoEffectType
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource

import java.util.ArrayList

class PromotionTypeWheelAdapter(private val itemCount: Int) : EmptyWheelSource<AutoEffectType>() {

    /**
     * Reports the count given to the constructor, which does not depend on the three entries
     * getAll builds.
     */
    override fun size(): Int {
        return itemCount
    }

    /**
     * Builds a new list on every call, always in the same order.
     */
    override fun getAll(): ArrayList<AutoEffectType> {
        val list = ArrayList<AutoEffectType>()
        list.add(AutoEffectType.ALL_TYPE)
        list.add(AutoEffectType.AUTO_EFFECTED)
        list.add(AutoEffectType.NOT_AUTO_EFFECTED)
        return list
    }
}
