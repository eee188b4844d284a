package com.sankuai.ng.kmp.mrn.bridge.common.common

import com.sankuai.meituan.android.ui.widget.ToastBar
import com.sankuai.ng.common.utils.ActivityUtils
import com.sankuai.ng.kmp.common.logger.Logger

object ToastHelper {
    fun showToast(msg: String) {
        // With no current activity the toast is skipped and only an error is logged.
        if(null == ActivityUtils.getCurrentActivity()) {
            Logger.e("Toast", "showToast Failed, current activity is null")
            return
        }
        ToastBar.make(ActivityUtils.getCurrentActivity(), msg, 0).setType(1).setGravity(17).show()
    }
}
