package com.sankuai.ngboss.mainfeature.promotion.view.bean

/**
 * One line of a promotion's conditions, shown as plain text in the promotion lists.
 */
data class ConditionItem(val text: String)
