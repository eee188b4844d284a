/*
 * Shows a centered toast on the activity tracked by ActivityTracker3, and only logs an error when
 * no activity is current.
 */
package unnamed

import android.view.Gravity
import com.sankuai.ng.kmp.common.logger.Logger
import com.sankuai.ng.kmp.mrn.bridge.common.common.ToastParams

internal object ToastHelper2 {

    fun showToast(params: ToastParams) {
        if (null == ActivityTracker3.currentActivity) {
            Logger.e("ToastWithTime", "showToast Failed, current activity is null")
            return
        }

        com.sankuai.meituan.android.ui.widget.a.c(
            ActivityTracker3.currentActivity, params.message, when (params.duration.toInt()) {
                // A duration of 0 maps to -1; every other value maps to 0.
                0 -> -1
                else -> 0
            }
        ).s(1).o(Gravity.CENTER).r()
    }
}
