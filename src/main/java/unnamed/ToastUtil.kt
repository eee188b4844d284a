/*
 * Shows a short, centred toast over the activity that ActivityTracker3 reports as current. When
 * there is no current activity, it only logs an error.
 */
package unnamed

import android.view.Gravity
import android.widget.Toast
import com.sankuai.ng.kmp.common.logger.Logger

object ToastUtil {
    @JvmStatic
    fun showToast(msg: String) {
        if (ActivityTracker3.getCurrentActivity() == null) {
            Logger.e("Toast", "showToast Failed, current activity is null")
            return
        }
        Toast.makeText(ActivityTracker3.getCurrentActivity(), msg, Toast.LENGTH_SHORT)
            .apply { setGravity(Gravity.CENTER, 0, 0) }  // 居中显示
            .show()
    }
}
