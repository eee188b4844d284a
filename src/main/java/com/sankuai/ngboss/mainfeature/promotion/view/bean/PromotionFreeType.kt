/*
 * Wheel options for full-gift versus per-threshold gift promotions; the shared getContent returns
 * the title.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

/**
 *满赠、每满赠
 */

enum class PromotionFreeType(val title: String) : WheelItem {

    FullFree("满赠"),
    PerFullFree("每满赠"),
    ;

    override fun getContent(): String = title

    companion object {
        /**
         * True picks the per-threshold label, false picks the plain one.
         */
        fun textOf(isPerFullFree: Boolean) =
            if (isPerFullFree) PerFullFree.getContent() else FullFree.getContent()
    }
}
