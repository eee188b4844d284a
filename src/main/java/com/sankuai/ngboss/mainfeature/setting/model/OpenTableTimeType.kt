/*
 * Two table-opening time types, codes 1 and 2, each giving its label to selection lists through
 * getItemName.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import com.sankuai.ngboss.ui.select.SelectItem

/**
 * 开台时间类型
 */
enum class OpenTableTimeType(val type: Int, private val text: String) : SelectItem {
    T(1, "开台时间"),
    L(2, "开台时长");

    companion object {}

    override fun getItemName(): String = text
}
