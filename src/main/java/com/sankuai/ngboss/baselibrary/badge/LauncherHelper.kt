/*
 * Finds the package of the default home launcher and maps it to a LauncherVendor. An unknown
 * package, including the empty string returned when no home activity resolves, gives null.
 */
package com.sankuai.ngboss.baselibrary.badge

import android.content.Context
import android.content.Intent

private val launcherMap : HashMap<String, LauncherVendor> by lazy(LazyThreadSafetyMode.NONE) {
    hashMapOf(
        "com.huawei.android.launcher" to LauncherVendor.HUAWEI,
        "com.miui.home" to LauncherVendor.XIAOMI,
        "com.sec.android.app.launcher" to LauncherVendor.SAMSUNG,
        "com.google.android.apps.nexuslauncher" to LauncherVendor.GOOGLE
    )
}

fun String.getVendorByPackage() : LauncherVendor? {
    return launcherMap[this]
}

fun Context.getHomePackageName() : String {
    val intent = Intent(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME) }
    val resolve = packageManager.resolveActivity(intent, 0)
    if (resolve?.activityInfo == null) {
        return ""
    }
    // A resolved package named android is treated as no launcher, so it returns empty and maps to
    // no vendor.
    if (resolve.activityInfo.packageName == "android") {
        return ""
    }
    return resolve.activityInfo.packageName
}
