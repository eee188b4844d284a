/*
 * Shows a ToastBar with the message from ToastParams on the current activity, or only logs an
 * error when there is none.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import com.sankuai.meituan.android.ui.widget.ToastBar
import unnamed.ActivityTracker3
import com.sankuai.ng.kmp.common.logger.Logger

object ToastWithParamsHelper {
    fun showToastWithParams(params: ToastParams) {
        if(null == ActivityTracker3.getCurrentActivity()) {
            Logger.e("ToastWithTime", "showToast Failed, current activity is null")
            return
        }
        // The duration is reduced to two cases: when duration.toInt() is 0 the ToastBar gets -1,
        // and any other value, for example 3, gets 0.
        ToastBar.make(ActivityTracker3.getCurrentActivity(), params.message, if (params.duration.toInt() == 0) -1 else 0).setType(1).setGravity(17).show()
    }
}
