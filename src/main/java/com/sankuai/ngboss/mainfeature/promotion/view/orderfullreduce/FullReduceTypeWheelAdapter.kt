/*
 * Wheel source that lists every FullReduceType in declaration order, so FULL_REDUCE comes first
 * and EVERY_FULL_REDUCE second.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource

class FullReduceTypeWheelAdapter(): EmptyWheelSource<FullReduceType>() {
    override fun getAll(): ArrayList<FullReduceType> {
        val result = ArrayList<FullReduceType>()
        for(item in FullReduceType.values()) {
            result.add(item)
        }
        return result
    }

    override fun size(): Int {
        return 1
    }
}
