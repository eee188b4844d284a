/*
 * Lists whether handover is per cashier or per shift, as SelectItem options that carry an id, a
 * short name and an explanatory note.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import com.sankuai.ngboss.ui.select.SelectItem

/**
 * 交班类型
 */
enum class ShiftType(
    private val typeId: Int,
    private val typeName: String,
    private val describe: String
) : SelectItem {
    PERSON_TYPE(
        typeId = 1,
        typeName = "按人交班",
        describe = "每个收银员自己交班，交班只包含自己当班期间的业务数据"
    ),
    CLASS_TYPE(
        typeId = 2,
        typeName = "按班次交班",
        describe = "按班次统一交班，例如早班、晚班，多个收银员在同一个班次要求一起交班时可选择此模式"
    );

    companion object
    fun getTypeId(): Int {
        return typeId
    }

    override fun getItemName(): String {
        return typeName
    }

    /**
     * Supplies the longer description as the item's note, while getItemName returns the short
     * name.
     */
    override fun getNoteName(): String {
        return describe
    }
}
