/*
 * Callback contract through which a category view reports edit, delete or move requests for one
 * MenuCategoryGroup.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.MenuCategoryGroup

interface CategoryActionListener {
    fun onCategoryEdit(category: MenuCategoryGroup)
    fun onCategoryDelete(category: MenuCategoryGroup)
    fun onCategoryMove(category: MenuCategoryGroup)
}
