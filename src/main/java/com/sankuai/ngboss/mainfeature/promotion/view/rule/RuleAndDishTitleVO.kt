/*
 * Turns a zero-based rule index into a one-based title, so index 0 shows rule 1.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.rule

data class RuleAndDishTitleVO(val index: Int, val canDelete:Boolean) {
    val title: String
        get() = "规则 ${index + 1}"
}
