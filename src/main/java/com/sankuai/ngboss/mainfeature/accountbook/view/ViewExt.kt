/*
 * Shows the view when true; otherwise sets it to GONE so it takes no layout space.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.view.View

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
