/*
 * Wheel options for add-on purchase promotions, each showing its title.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

enum class OrderFullAdditionType(val title: String) : WheelItem {
    ORDER_FULL_ADDITION("满额加价购") {
        override fun getContent() = title
    },
    EACH_ORDER_FULL_ADDITION("每满额加价购") {
        override fun getContent() = title
    },
    ;

    companion object {
        /**
         * Returns the label for a flag: true gives the per-threshold text, false gives the
         * single-threshold text.
         */
        fun textOf(each: Boolean) =
            if (each) EACH_ORDER_FULL_ADDITION.getContent() else ORDER_FULL_ADDITION.getContent()
    }
}
