/*
 * One picker entry that keeps the numeric code and shows the name as its text.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

class MultiPriceWheelItem(
        val code: Int,
        val name: String
) : WheelItem {

    override fun getContent(): String? {
        return name
    }
}
