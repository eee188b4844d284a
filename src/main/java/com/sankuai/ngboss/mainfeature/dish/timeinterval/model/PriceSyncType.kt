/*
 * Price-sync options for a selector; getItemName shows each constant's msg label.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import com.sankuai.ngboss.ui.select.SelectItem

enum class PriceSyncType(private val type: Int, val msg: String) : SelectItem {

    SYNC_BASE(1, "价格和会员价"),
    SYNC_OTHER(2, "其他价格"),
    SYNC_ALL(3, "全部价格");


    override fun getItemName(): String {
        return msg
    }
}
