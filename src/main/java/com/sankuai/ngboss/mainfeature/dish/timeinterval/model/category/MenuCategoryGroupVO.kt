/*
 * Holds one display row built by buildCategoryGroups: preformatted name and schedule strings, plus
 * the records that share that schedule.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category

import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO

data class MenuCategoryGroupVO(
    val categoryStr: String?,
    val baseCategoryStr: String?,
    val categoryAStr: String?,
    val categoryBStr: String?,
    val saleDateStr: String?,
    val saleWeekStr: String?,
    val saleTimeStr: String?,
    val excludePeriodsStr: String?,
    val forcePeriodsStr: String?,
    val groupList: List<MenuCategoryTO>?
        )
