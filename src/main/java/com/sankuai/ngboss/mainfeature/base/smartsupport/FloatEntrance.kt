package com.sankuai.ngboss.mainfeature.base.smartsupport

import android.view.View

/**
 * The smart-support floating entrance of one page: the view that opens the support page. Its
 * visibility follows the entrance switch the server answer stores in ServiceFloatManager.
 */
class FloatEntrance(private val view: View) {

    /**
     * Shows the view while the entrance is switched on and hides it otherwise. With force the
     * visibility is set even when the view already has it, which makes it lay out again.
     */
    fun updateVisibility(force: Boolean) {
        val visibility = if (ServiceFloatManager.isEntranceVisible()) View.VISIBLE else View.GONE
        if (force || view.visibility != visibility) {
            view.visibility = visibility
            view.requestLayout()
        }
    }
}
