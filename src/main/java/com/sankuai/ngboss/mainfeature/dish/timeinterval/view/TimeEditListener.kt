/*
 * Single-method callback that hands out one TimeEditItem for editing.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

interface TimeEditListener {
    fun onTimeEdit(item: TimeEditItem)
}
