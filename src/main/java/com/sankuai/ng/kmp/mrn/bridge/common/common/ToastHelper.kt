/*
 * Shows msg as a ToastBar on the activity that ActivityTracker3 reports as current, or only logs
 * an error when there is none.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import com.sankuai.meituan.android.ui.widget.ToastBar
import unnamed.ActivityTracker3
import com.sankuai.ng.kmp.common.logger.Logger

object ToastHelper {
    fun showToast(msg: String) {
        if(null == ActivityTracker3.getCurrentActivity()) {
            Logger.e("Toast", "showToast Failed, current activity is null")
            return
        }
        ToastBar.make(ActivityTracker3.getCurrentActivity(), msg, 0).setType(1).setGravity(17).show()
    }
}
