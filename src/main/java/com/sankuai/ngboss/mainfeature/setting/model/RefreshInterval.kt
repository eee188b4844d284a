/*
 * Lists the allowed refresh intervals as SelectItem options, using the seconds value itself as the
 * lookup key.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import com.sankuai.ngboss.ui.select.SelectItem
import kotlin.jvm.JvmStatic

/**
 * 间隔时长（秒）
 */
enum class RefreshInterval(
    private val seconds: Int,
    private val label: String
) : SelectItem {
    THREE(3, "3秒"),
    FIVE(5, "5秒"),
    FIFTEEN(15, "15秒");

    fun getSeconds(): Int = seconds

    override fun getItemName(): String = label

    companion object {
        // 没有匹配的秒数时返回 FIVE
        @JvmStatic
        fun fromValue(value: Int): RefreshInterval = values().firstOrNull { it.seconds == value } ?: FIVE
    }
}
