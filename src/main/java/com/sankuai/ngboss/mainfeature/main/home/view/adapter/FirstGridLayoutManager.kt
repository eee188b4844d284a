/*
 * Lays out items in a fixed two-column grid and never lets the list scroll vertically.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager

 class FirstGridLayoutManager(context: Context) : GridLayoutManager(context, 2) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
