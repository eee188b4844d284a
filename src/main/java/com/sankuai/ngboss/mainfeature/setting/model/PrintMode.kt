/*
 * Lists how the shift report prints, as SelectItem options with ids 1 to 3 and a label that is
 * returned as the item name.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import com.sankuai.ngboss.ui.select.SelectItem

/**
 * 交班单打印方式
 */
enum class PrintMode(
    private val typeId: Int,
    private val typeName: String
) : SelectItem {

    SINGLE(1, "打印一张"),
    MULTIPLE(2, "按结算日分别打印"),
    CHOOSE(3, "打印交班单时询问");

    companion object
    fun getTypeId(): Int {
        return typeId
    }

    override fun getItemName(): String {
        return typeName
    }
}
