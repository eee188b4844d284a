/*
 * Sets the badge count through reflection on the notification before BaseBadgeNotifier posts it.
 */
package com.sankuai.ngboss.baselibrary.badge

import android.app.Notification
import android.content.Context
import com.sankuai.ngboss.baselibrary.log.ELog

class XiaomiBadgeImpl : BaseBadgeNotifier() {
    override fun showNotification(context: Context, count: Int, notification: Notification) {
        try {
            // MIUI keeps the badge count on a hidden extraNotification object
            val miuiNotification = notification::class.java.getDeclaredField("extraNotification").get(notification)
            miuiNotification::class.java.getDeclaredMethod("setMessageCount", Int::class.java)
                    .invoke(miuiNotification, count)
        } catch (ex: Exception) {
            ELog.error("XiaoMiModelImpl", "setIconBadgeNum not support $ex")
        }
    }
}
