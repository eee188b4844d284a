/*
 * Hands out one DefaultBadgeUpdater, created on the first getBadge call.
 */
package com.sankuai.ngboss.baselibrary.badge

object BadgeManager {

    private val lazyBadge by lazy(LazyThreadSafetyMode.NONE) {
        DefaultBadgeUpdater()
    }

    fun getBadge() : DefaultBadgeUpdater {
        return lazyBadge
    }
}
