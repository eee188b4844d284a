/*
 * Contract for setting a badge count; by default, show calls showCount with zero.
 */
package com.sankuai.ngboss.baselibrary.badge

import android.content.Context

abstract class BadgeUpdater {
    @Throws(Exception::class)
    abstract fun showCount(context: Context, count: Int)

    @Throws(Exception::class)
    open fun show(context: Context) {
        showCount(context, 0)
    }
}
