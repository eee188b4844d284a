/*
 * Card sizes with type codes 3, 2 and 1, each giving its label to selection lists.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import com.sankuai.ngboss.ui.select.SelectItem

/**
 * 卡片大小
 */
enum class CardSize(val type: Int, private val text: String) : SelectItem {
    L(3, "大卡片"),
    M(2, "中卡片"),
    S(1, "小卡片");

    companion object

    override fun getItemName(): String = text
}
