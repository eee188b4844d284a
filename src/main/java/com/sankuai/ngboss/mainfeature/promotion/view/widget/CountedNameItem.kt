/*
 * A select-list entry showing only its name; num travels with it but getItemName ignores it.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.widget

import com.sankuai.ngboss.ui.select.SelectItem

class CountedNameItem(private val name: String, val num: Int) : SelectItem {
    override fun getItemName(): String {
        return name
    }
}
