/*
 * Lists the loss-report choices as SelectItem options; each constant keeps a numeric id and the
 * label that is returned as its item name.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import com.sankuai.ngboss.ui.select.SelectItem

/**
 * 报损方式
 *
 */
enum class LossReportMode(
    private val typeId: Int,
    private val label: String
) : SelectItem {
    anto(1, "全部自动报损"),
    conti(2, "全部可继续销售"),
    sele(3, "店员选择是否报损");

    companion object

    fun getTypeId(): Int {
        return typeId
    }

    override fun getItemName(): String {
        return label
    }
}
