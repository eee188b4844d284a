/*
 * Adapts a banquet's name and id to SortItem, reporting an empty string when either is null.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import com.sankuai.ngboss.ui.sort.SortItem

class BanquetOption(
        private val banquetName: String?,
        val banquetId: Long?
) : SortItem {
    override fun getItemId(): String = banquetId?.toString() ?: ""
    override fun getItemName(): String = banquetName ?: ""
}
