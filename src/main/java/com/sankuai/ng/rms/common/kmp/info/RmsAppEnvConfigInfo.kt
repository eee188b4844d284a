/*
 * Holds the app's environment, build and device details as one kotlinx-serializable record. Every
 * field is mutable and has a default, so the record can start empty and be filled in step by step,
 * or be decoded from input that leaves fields out.
 */
package com.sankuai.ng.rms.common.kmp.info

import kotlinx.serialization.Serializable
import com.sankuai.ng.rms.common.kmp.info.NetworkType
import com.sankuai.ng.rms.common.kmp.info.OsType
/**
 * Enum-backed fields store the enum's value rather than the enum itself: appEnv and networkType
 * are Ints, and os is a String. A default of -1 marks an unset Int, and empty strings and 0.0
 * coordinates mark missing text and location. Because the properties are vars, equals and hashCode
 * follow their current values.
 */
@Serializable
data class RmsAppEnvConfigInfo(
    public var appName: String = "",
    public var appCode: Int = -1,
    public var channel: String = "",
    public var deviceUUID: String = "",
    public var imei: String = "",
    public var brand: String = "",
    public var networkSubtype: Int = -1,
    public var networkOperator: String = "",
    public var isDebug: Boolean = false,
    public var isOffline: Boolean = false,
    public var appEnv: Int = AppEnvType.UNKNOWN.value,
    public var gitBranchName: String = "",
    public var appCacheDir: String = "",
    public var appLogDir: String = "",
    public var appDownloadDir: String = "",
    public var cityId: String = "",
    public var longtitude: Double = 0.0,
    public var latitude: Double = 0.0,
    public var enableFingerReport: Boolean = false,
    public var baseURL: String = "",
    public var baseWebURL: String = "",
    public var swimlane: String = "",
    public var applicationId: String = "",
    public var versionName: String = "",
    public var versionCode: Int = -1,
    public var os: String = OsType.OTHER.value,
    public var osVersion: String = "",
    public var deviceBrand: String = "",
    public var deviceModel: String = "",
    public var networkType: Int = NetworkType.NONE.value,
    public var ipAddress: String = "",
    public var macAddress: String = "",
    public var hasCameraHardware: Boolean = false,
)
