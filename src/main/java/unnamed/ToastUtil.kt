package unnamed

import com.sankuai.ng.kmp.common.logger.Logger

object ToastUtil {
    fun showToast(msg: String) {
        // With no tracked activity, nothing is shown and an error is logged.
        if (ActivityTracker3.getCurrentActivity() == null) {
            Logger.e("Toast", "showToast Failed, current activity is null")
            return
        }
        com.sankuai.meituan.android.ui.widget.a.c(ActivityTracker3.getCurrentActivity(), msg, 0)
            .s(1)
            .o(17)  // 居中显示
            .r()
    }
}
