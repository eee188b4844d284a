/*
 * Wheel options for full-reduction versus per-threshold reduction promotions; the shared
 * getContent returns the title.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

enum class PromotionReduceType(val title: String) : WheelItem {
    FullReduce("满减"),
    PerFullReduce("每满减"),
    ;

    override fun getContent(): String = title

    companion object {
        /**
         * True picks the per-threshold label, false picks the plain one.
         */
        fun textOf(isPerFullReduce: Boolean) =
            if (isPerFullReduce) PerFullReduce.getContent() else FullReduce.getContent()
    }

}
