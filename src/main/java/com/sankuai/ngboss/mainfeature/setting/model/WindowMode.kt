/*
 * Lists the small and big window modes as SelectItem options, with ids 1 and 2 and a label used as
 * the item name.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import com.sankuai.ngboss.ui.select.SelectItem

/**
 * 窗口模式
 *
 */
enum class WindowMode(
    private val typeId: Int,
    private val label: String
) : SelectItem {
    SMALL(1, "小窗口模式"),
    BIG(2, "大窗口模式");

    companion object

    fun getTypeId(): Int {
        return typeId
    }

    override fun getItemName(): String {
        return label
    }
}
