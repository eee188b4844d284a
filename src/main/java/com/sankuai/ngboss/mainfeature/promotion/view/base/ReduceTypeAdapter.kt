/*
 * Supplies the wheel picker with two promotion reduce types, FullReduce and then PerFullReduce,
 * returned by getAll as a new list.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base

import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionReduceType
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource

class ReduceTypeAdapter : EmptyWheelSource<PromotionReduceType>() {
    override fun size(): Int {
        return 1
    }

    override fun getAll(): ArrayList<PromotionReduceType> {
        return arrayListOf(PromotionReduceType.FullReduce, PromotionReduceType.PerFullReduce)
    }
}
