/*
 * Callback for a time row action, given the row position and its time text.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.widget

interface TimeItemClickListener{
    fun onTimeItemAction(index: Int, time: String?)
}
