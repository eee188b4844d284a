/*
 * Exposes a list of InheritOption values as a wheel data source built on EmptyWheelSource.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view

import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritOption
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource

class WheelListAdapter(list: List<InheritOption>) : EmptyWheelSource<InheritOption>() {
    private val items: List<InheritOption> = list

    override fun size(): Int {
        return 1
    }

    /**
     * Returns a new ArrayList holding the items in their original order, so callers can modify it
     * without touching the stored list.
     */
    override fun getAll(): ArrayList<InheritOption> {
        val list = ArrayList<InheritOption>()
        for (item in items) {
            list.add(item)
        }
        return list
    }
}
