/*
 * Returns the index of the item whose dish id matches the given id by scanning the list in order,
 * or -1 when none matches.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsDiscountDishItem

fun findDishIndex(list: MutableList<GoodsDiscountDishItem>, id: Long) : Int {
    list.forEach {
        if (it.dish.id == id) {
            return list.indexOf(it)
        }
    }
    return -1
}
