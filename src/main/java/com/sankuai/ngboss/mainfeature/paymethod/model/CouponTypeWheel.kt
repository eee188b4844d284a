package com.sankuai.ngboss.mainfeature.paymethod.model

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource
import java.util.ArrayList

/**
 * The wheel of coupon income rules, in CouponType's order; columns is the number of wheels shown.
 */
class CouponTypeWheel(private val columns: Int) : EmptyWheelSource<CouponType>() {

    override fun getAll(): ArrayList<CouponType> = arrayListOf(*CouponType.values())

    override fun size(): Int = columns
}
