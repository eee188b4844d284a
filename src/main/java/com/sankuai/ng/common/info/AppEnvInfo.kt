package com.sankuai.ng.common.info

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.telephony.TelephonyManager
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import java.io.File

/**
 * The device, network, app and path values of this process that the KMP side copies into its
 * AppEnvConfig. Each read is taken afresh from RuntimeEnv, the system services and Build.
 */
object AppEnvInfo {

    private val context: Context
        get() = RuntimeEnv.ins().context

    private val activeNetwork
        get() = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo

    val deviceUUID: String
        get() = RuntimeEnv.ins().deviceUuid

    val deviceModel: String?
        get() = Build.MODEL

    /** ConnectivityManager's type of the active network; -1 when offline. */
    val networkType: Int
        get() = activeNetwork?.type ?: -1

    /** The active network's subtype (e.g. LTE); -1 when offline. */
    val networkSubtype: Int
        get() = activeNetwork?.subtype ?: -1

    /** MCC+MNC of the registered operator; empty without a SIM. */
    val networkOperator: String?
        get() = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperator

    /** Not read by the app (no network address collection): empty. */
    val ipAddress: String = ""

    /** Not readable by apps on current Android: empty. */
    val macAddress: String = ""

    /** Not readable by apps on current Android: empty. */
    val imei: String = ""

    val appName: String
        get() = context.applicationInfo.loadLabel(context.packageManager).toString()

    val appCode: Int
        get() = RuntimeEnv.APP_CODE

    val channel: String
        get() = RuntimeEnv.ins().channel

    /** The app's brand (RuntimeEnv.BRAND); the device maker is [deviceBrand]. */
    val brand: String
        get() = RuntimeEnv.BRAND

    val deviceBrand: String?
        get() = Build.BRAND

    val applicationId: String
        get() = context.packageName

    val versionName: String
        get() = RuntimeEnv.ins().versionName

    /** RuntimeEnv's version code as a number; -1 before it is set. */
    val versionCode: Int
        get() = RuntimeEnv.ins().versionCode.toIntOrNull() ?: -1

    val debug: Boolean
        get() = !RuntimeEnv.ins().isRelease

    /** The app always runs against the online services. */
    val offline: Boolean = false

    /** Code of the current environment (AppEnv.getCode). */
    val appEnv: Int
        get() = RuntimeEnv.ins().envCode

    val appCacheDir: String
        get() = context.cacheDir.absolutePath

    val appLogDir: String
        get() = File(context.filesDir, "log").absolutePath

    val appDownloadDir: String
        get() = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: ""

    /** No city is chosen in this app: 0. */
    val cityId: Int = 0

    /** The app reads no location here: 0. */
    val longitude: Double = 0.0

    /** The app reads no location here: 0. */
    val latitude: Double = 0.0

    val enableFingerReport: Boolean = false

    /** No build information is packaged: empty. */
    val gitBranchName: String = ""
}
