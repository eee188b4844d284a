/*
 * Starts an activity for the given Intent action from the current activity, and does nothing when
 * no activity is tracked.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import android.content.Intent
import unnamed.ActivityTracker3

object SettingNavigator {

    fun openSettingPage(settingPage: String) {
        val activity = ActivityTracker3.getCurrentActivity() ?: return
        val intent = Intent(settingPage)
        activity.startActivity(intent)
    }
}
