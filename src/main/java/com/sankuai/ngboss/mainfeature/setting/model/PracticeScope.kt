/*
 * Lists the two practice scopes, all practices or dish-linked ones, as SelectItem options with ids
 * 1 and 2 and their labels.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import com.sankuai.ngboss.ui.select.SelectItem

/**
 * 做法范围
 */
enum class PracticeScope(
    private val typeId: Int,
    private val label: String
) : SelectItem {
    ALL(1, "全部做法"),
    DISH_RELEVANCE(2, "菜品关联的做法");

    companion object
    fun getTypeId(): Int {
        return typeId
    }

    override fun getItemName(): String {
        return label
    }
}
