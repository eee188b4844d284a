package com.sankuai.ng.kmp.mrn.bridge.common.common

import android.content.Intent
import com.sankuai.ng.common.utils.ActivityUtils

object SettingNavigator {

    fun openSettingPage(settingPage: String) {
        val activity = ActivityUtils.getCurrentActivity() ?: return
        val intent = Intent(settingPage)
        activity.startActivity(intent)
    }
}
