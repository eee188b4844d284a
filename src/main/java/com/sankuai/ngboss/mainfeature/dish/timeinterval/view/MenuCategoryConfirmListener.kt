/*
 * Single-method callback that delivers the confirmed list of MenuCategoryTO entries.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO

interface MenuCategoryConfirmListener {
    fun onConfirm(categories: List<MenuCategoryTO>)
}
