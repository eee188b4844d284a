/*
 * Supplies a wheel with the 24 hour items created with the adapter.
 */
package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource

class HourWheelAdapter : EmptyWheelSource<HourItem>() {
    /**
     * Each adapter builds its own list instance.
     */
    private var hours: ArrayList<HourItem> = HourList()

    override fun size(): Int {
        return 1
    }

    override fun getAll(): ArrayList<HourItem> {
        return hours
    }
}
