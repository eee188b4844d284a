/*
 * Single-method callback that delivers a selected TimeRange.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

interface ItemSelectListener {
    fun onItemSelected(tr: TimeRange)
}
