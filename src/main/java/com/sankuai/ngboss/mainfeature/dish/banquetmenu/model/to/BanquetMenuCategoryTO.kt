/*
 * Groups a category's banquet items under an id, name, level and optional alias.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

@Keep
data class BanquetMenuCategoryTO(
    val categoryId: Long?,
    val name: String,
    val level: Int,
    val aliasName: String?,
    val banquetList: MutableList<BanquetMenuItemTO>?,
)
