/*
 * A badge notifier whose hook only checks the SDK level. Below API O it throws, so
 * BaseBadgeNotifier posts nothing; otherwise the notification goes out unchanged.
 */
package com.sankuai.ngboss.baselibrary.badge

import android.content.Context
import android.os.Build

class OreoBadgeImpl : BaseBadgeNotifier() {
    companion object {
        private val unsupportedMessage = "google not support before API O"
    }

    override fun showNotification(context: Context, count: Int, notification: android.app.Notification) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw Exception(unsupportedMessage)
        }

    }
}
