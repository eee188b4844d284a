/*
 * Lists the two shift-handover check modes as SelectItem options, id 1 for MING_TYPE and 2 for
 * BLIND_TYPE, with their labels.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import com.sankuai.ngboss.ui.select.SelectItem

/**
 * 交班模式
 */
enum class ShiftCheckMode(
    private val typeId: Int,
    private val describe: String
) : SelectItem {
    MING_TYPE(1, "明交班", ),
    BLIND_TYPE(2, "盲交班");

    companion object
    fun getTypeId(): Int {
        return typeId
    }

    override fun getItemName(): String {
        return describe
    }

}
