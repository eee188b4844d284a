/*
 * Lists the lock-table modes as SelectItem options, each pairing a numeric type id with a display
 * label.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import com.sankuai.ngboss.ui.select.SelectItem

/**
 * 锁台模式
 *
 */
enum class CashierLockMode(
    private val typeId: Int,
    private val label: String
) : SelectItem {
    NO_LOCK(1, "无需锁台"),
    MANUAL_LOCK(2, "手动锁台"),
    MANUAL_AND_PRE_LOCK(3, "手动锁台+预结锁台");

    companion object {}

    /**
     * Ids run from 1 to 3 in declaration order.
     */
    fun getTypeId(): Int {
        return typeId
    }

    override fun getItemName(): String {
        return label
    }
}
