package com.sankuai.ngboss.mainfeature.paymethod.model

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource
import java.util.ArrayList

/**
 * The wheel of income types (计入收入 / 计入优惠), in ReceiveType's order; columns is the number of
 * wheels shown.
 */
class ReceiveTypeWheel(private val columns: Int) : EmptyWheelSource<ReceiveType>() {

    override fun getAll(): ArrayList<ReceiveType> = arrayListOf(*ReceiveType.values())

    override fun size(): Int = columns
}
