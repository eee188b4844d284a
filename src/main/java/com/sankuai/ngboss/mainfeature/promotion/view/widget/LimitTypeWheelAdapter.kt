/*
 * Wheel data source for the no-limit and custom-limit options. size returns the count passed in,
 * not the length of getAll, so the two can differ.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.widget

import com.sankuai.ngboss.mainfeature.promotion.view.bean.LimitType
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource

class LimitTypeWheelAdapter(private val count: Int)
    : EmptyWheelSource<LimitType>() {
    override fun size(): Int {
        return count
    }

    override fun getAll(): ArrayList<LimitType> {
        return arrayListOf(LimitType.NO_LIMIT, LimitType.CUSTOM_LIMIT)
    }

}
