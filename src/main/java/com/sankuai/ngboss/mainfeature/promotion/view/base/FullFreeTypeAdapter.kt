/*
 * Supplies the wheel picker with two promotion free types, FullFree and then PerFullFree, returned
 * by getAll as a new list.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base

import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionFreeType
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource

class FullFreeTypeAdapter : EmptyWheelSource<PromotionFreeType>() {
    override fun size(): Int {
        return 1
    }

    override fun getAll(): ArrayList<PromotionFreeType> {
        return arrayListOf(PromotionFreeType.FullFree, PromotionFreeType.PerFullFree)
    }
}
