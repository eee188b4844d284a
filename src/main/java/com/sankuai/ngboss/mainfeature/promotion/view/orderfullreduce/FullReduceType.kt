/*
 * Lists the two full-reduce modes, a single reduction and a reduction for each threshold reached,
 * as wheel-picker items whose shown content is their label. The companion maps a repeatable flag
 * to the matching label: true gives EVERY_FULL_REDUCE and false gives FULL_REDUCE.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

/**
 * 满减活动的类型（是否可重复满减）
 *
 */
enum class FullReduceType constructor(private val typeValue: Int, private val label: String): WheelItem {
    FULL_REDUCE(0, "满减"),
    EVERY_FULL_REDUCE(1, "每满减");

    fun getLabel(): String {
        return label
    }

    override fun getContent(): String {
        return label
    }

    companion object FullReduceTypeCompanion {
        fun getContentByRepeatable(isRepeatable: Boolean): String {
            return if (isRepeatable) EVERY_FULL_REDUCE.getContent() else FULL_REDUCE.getContent()
        }
    }
}
