/*
 * Feeds the price-category picker wheel: getAll turns each config entry into a MultiPriceWheelItem
 * and drops entries that cannot be shown.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource

class MultiPriceWheelAdapter(
        private val configList: List<MultiPriceConfigTO>
) : EmptyWheelSource<MultiPriceWheelItem>() {

    override fun size(): Int {
        return 1
    }

    override fun getAll(): ArrayList<MultiPriceWheelItem> {
        val list = arrayListOf<MultiPriceWheelItem>()
        configList.forEach { result ->
            val resultCode: Int = result.code ?: -1
            val resultName: String = result.name ?: ""
            // only entries with a positive code and a non-empty name are shown
            if (resultCode > 0 && resultName.isNotEmpty()) {
                list.add(MultiPriceWheelItem(resultCode, resultName))
            }
        }
        // Builds a new list on each call; an empty configList yields an empty list.
        return list
    }

}
