/*
 * Defines two receive types, each with an Int flag and a label, shown as wheel items.
 */
package com.sankuai.ngboss.mainfeature.paymethod.model

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

/**
 * 收款方式
 */
enum class ReceiveType(val flag: Int, private val mName: String) : WheelItem {
    INCOME(1, "计入收入"),
    DISCOUNT(2, "计入优惠");

    /**
     * Gives the label stored for the entry.
     */
    override fun getContent(): String {
        return mName
    }
}
