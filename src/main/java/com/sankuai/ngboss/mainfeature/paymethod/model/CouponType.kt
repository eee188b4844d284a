/*
 * Defines two coupon valuation modes, each with an integer flag and a label that a wheel picker
 * shows through getContent.
 */
package com.sankuai.ngboss.mainfeature.paymethod.model

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem as WheelItemSource

enum class CouponType(val flag: Int, private val content: String) : WheelItemSource {
    COUPON_DISCOUNT(10,"按团购券抵扣金额"),
    CUSTOMER_COUNT(9,"按顾客购券金额");

    override fun getContent(): String = content
}
