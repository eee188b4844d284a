package com.sankuai.ngboss.baselibrary.badge

import android.content.Context

/**
 * The badge updater BadgeManager hands out: it picks the notifier for the default launcher
 * (Xiaomi's own count field on MIUI, the notification badge of API O elsewhere) and passes
 * each call on to it.
 */
class DefaultBadgeUpdater : BadgeUpdater() {

    private var updater: BadgeUpdater? = null

    @Throws(Exception::class)
    override fun showCount(context: Context, count: Int) {
        getUpdater(context).showCount(context, count)
    }

    @Throws(Exception::class)
    override fun show(context: Context) {
        getUpdater(context).show(context)
    }

    private fun getUpdater(context: Context): BadgeUpdater {
        val current = updater
        if (current != null) {
            return current
        }
        val created = when (context.getHomePackageName().getVendorByPackage()) {
            LauncherVendor.XIAOMI -> XiaomiBadgeImpl()
            else -> OreoBadgeImpl()
        }
        updater = created
        return created
    }
}
