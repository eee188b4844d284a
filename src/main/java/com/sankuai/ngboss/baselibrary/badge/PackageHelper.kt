/*
 * Package-manager helpers that give the app's launch activity class name, or empty when none, and
 * tell whether any receiver matches an intent.
 */
package com.sankuai.ngboss.baselibrary.badge

import android.content.Context
import android.content.Intent

fun Context.getDefaultActivityName() : String {
    val launchIntent = packageManager?.getLaunchIntentForPackage(packageName)
    val className = launchIntent?.component?.className
    return className ?: ""
}

fun Context.hasBroadcastReceiver(intent: Intent) : Boolean {
    val list = packageManager.queryBroadcastReceivers(intent, 0)
    return list.size > 0
}
