package unnamed

import android.app.Activity

/**
 * 门店选择失败或被限制时退出：回到登录页。
 */
object PageExitHelper {

    /**
     * Leaves the store choice for the log-in screen, closing the other screens of the task.
     */
    fun exit(activity: Activity) {
        JumpEntry.gotoLoginActivity(activity)
    }
}
