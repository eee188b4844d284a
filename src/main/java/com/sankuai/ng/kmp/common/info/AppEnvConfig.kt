/*
 * Holds app, device, network, location and routing settings as one mutable serializable record.
 * Every field has a default (empty string, -1, 0.0 or false), so a blank instance can be built
 * first and filled in later, and the companion keeps one shared instance of it.
 */
package com.sankuai.ng.kmp.common.info

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, fields missing from decoded input keep these defaults.
 */
@Serializable
data class AppEnvConfig(
    var routerScheme: String = "",
    var routerHost: String = "",
    var routerPathMrn: String = "",
    var routerPathNative: String = "",
    var baseURL : String = "",
    var swimlane : String = "",
    var baseWebURL : String = "",
    var deviceUUID: String = "",
    var deviceModel: String = "",
    var networkType: Int = -1,
    var networkSubtype: Int = -1,
    var networkOperator: String = "",
    var ipAddress: String = "",
    var macAddress: String = "",
    var imei: String = "",
    var appName: String = "",
    var appCode: Int = -1,
    var channel: String = "",
    var brand: String ="",
    var deviceBrand: String = "",
    var applicationId: String = "",
    var versionName: String = "",
    var versionCode: Int = -1,
    var isDebug: Boolean = false,
    var isOffline: Boolean = false, //是否是离线环境
    var appEnv: Int = -1,
    var appCacheDir: String = "",
    var appLogDir: String = "",
    var appDownloadDir: String = "",
    var cityId: String = "", //城市id，可动态改变
    var longtitude: Double = 0.0,
    var latitude: Double = 0.0,
    var enableFingerReport: Boolean = false,
    var gitBranchName: String = "",
) {
    companion object {
        @JvmStatic
        val configInstance: AppEnvConfig = AppEnvConfig()
    }
}
