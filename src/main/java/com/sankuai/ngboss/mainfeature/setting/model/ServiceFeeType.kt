/*
 * Two service fee calculation rules, per person (1) or by dish sales (2), each labelled for
 * selection lists.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import com.sankuai.ngboss.ui.select.SelectItem

/**
 * 收费规则计算规则
 */
enum class ServiceFeeType(
    val type: Int,
    private val note: String,
) : SelectItem {
    PERSONNEL(1, "按1人计算"),
    DISH(2, "按菜品销量计算");

    companion object {}

    override fun getItemName(): String = note
}
