/*
 * Detects app-level foreground and background switches by counting started activities. The count
 * rising from 0 to 1 triggers onForeground, and falling back to 0 triggers onBackground. When one
 * activity opens another, the new one starts before the old one stops, so the count goes 1→2→1 and
 * no switch fires.
 */
package com.sankuai.ngboss.baselibrary.privacy

import android.app.Activity
import com.meituan.android.aurora.ActivitySwitchCallbacks
import com.meituan.android.privacy.impl.a
import com.sankuai.ngboss.baselibrary.log.ELog

class ForegroundCallbacks : ActivitySwitchCallbacks() {
    private val tag = "NgPrivacyActivitySwitchCallbacks"

    private var activityCount = 0

    override fun onForeground() {
        a.a()
    }

    override fun onBackground() {
        a.b()
    }


    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        activityCount++
        if (activityCount == 1) {
            ELog.info(tag, "${activity.javaClass.simpleName} 后台切换到前台")
            onForeground()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)

        activityCount--
        if (activityCount == 0) {
            onBackground()
            ELog.info(tag, "${activity.javaClass.simpleName} 前台切换到后台")
        }
    }
}
