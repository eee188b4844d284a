/*
 * Validity choices for a wheel picker, permanent or custom, each showing its title as wheel
 * content.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

enum class LimitType(val index: Int, val title: String) : WheelItem {
    NO_LIMIT(0, "永久有效") {
        override fun getContent(): String = title
    },
    CUSTOM_LIMIT(1, "自定义") {
        override fun getContent(): String = title
    }
}
