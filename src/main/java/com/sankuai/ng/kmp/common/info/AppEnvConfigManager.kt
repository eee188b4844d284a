/*
 * Copies static device, network, app, path and location values from AppEnvInfo into the shared
 * AppEnvConfig.configInstance. It then keeps the runtime URL fields of that instance in step with
 * EnvCenter. populateAppEnvConfig does the one-time copy and registers an env change listener.
 * Each env change then runs refreshRuntimeUrls, which recomputes baseURL, swimlane and baseWebURL
 * through AppEnvConfigHelper.
 */
package com.sankuai.ng.kmp.common.info

import com.sankuai.ng.common.env.EnvCenter
import com.sankuai.ng.common.env.bean.EnvConfig
import com.sankuai.ng.common.info.AppEnvInfo
import com.sankuai.ng.kmp.common.logger.Logger
import com.sankuai.ng.kmp.common.utils.safe

/**
 * AppEnvConfig 初始化管理器
 *
 * 将静态环境数据写入 AppEnvConfig。
 * 环境配置变更时通过 EnvChangeListener 动态刷新 baseURL / baseWebURL / swimlane。
 */
object AppEnvConfigManager {

    /**
     * This method does not write baseURL, swimlane or baseWebURL; those change only when the
     * listener fires. Each call registers one more listener, so every later env change refreshes
     * once per call.
     */
    fun populateAppEnvConfig() {
        // 设备信息
        AppEnvConfig.configInstance.deviceUUID = AppEnvInfo.deviceUUID.safe()
        AppEnvConfig.configInstance.deviceModel = AppEnvInfo.deviceModel.safe()

        // 网络信息
        AppEnvConfig.configInstance.networkType = AppEnvInfo.networkType.safe()
        AppEnvConfig.configInstance.networkSubtype = AppEnvInfo.networkSubtype.safe()
        AppEnvConfig.configInstance.networkOperator = AppEnvInfo.networkOperator.safe()
        AppEnvConfig.configInstance.ipAddress = AppEnvInfo.ipAddress.safe()
        AppEnvConfig.configInstance.macAddress = AppEnvInfo.macAddress.safe()
        AppEnvConfig.configInstance.imei = AppEnvInfo.imei.safe()

        // 应用信息
        AppEnvConfig.configInstance.appName = AppEnvInfo.appName.safe()
        AppEnvConfig.configInstance.appCode = AppEnvInfo.appCode.safe()
        AppEnvConfig.configInstance.channel = AppEnvInfo.channel.safe()
        AppEnvConfig.configInstance.brand = AppEnvInfo.brand.safe()
        AppEnvConfig.configInstance.deviceBrand = AppEnvInfo.deviceBrand.safe()
        AppEnvConfig.configInstance.applicationId = AppEnvInfo.applicationId.safe()
        AppEnvConfig.configInstance.versionName = AppEnvInfo.versionName.safe()
        AppEnvConfig.configInstance.versionCode = AppEnvInfo.versionCode.safe()
        AppEnvConfig.configInstance.isDebug = AppEnvInfo.debug.safe()

        // offline + 环境
        AppEnvConfig.configInstance.isOffline = AppEnvInfo.offline.safe()
        AppEnvConfig.configInstance.appEnv = AppEnvInfo.appEnv.safe()

        // 路径
        AppEnvConfig.configInstance.appCacheDir = AppEnvInfo.appCacheDir.safe()
        AppEnvConfig.configInstance.appLogDir = AppEnvInfo.appLogDir.safe()
        AppEnvConfig.configInstance.appDownloadDir = AppEnvInfo.appDownloadDir.safe()

        // 其他
        AppEnvConfig.configInstance.cityId = AppEnvInfo.cityId.safe().toString()
        AppEnvConfig.configInstance.longtitude = AppEnvInfo.longitude.safe()
        AppEnvConfig.configInstance.latitude = AppEnvInfo.latitude.safe()
        AppEnvConfig.configInstance.enableFingerReport = AppEnvInfo.enableFingerReport.safe()
        AppEnvConfig.configInstance.gitBranchName = AppEnvInfo.gitBranchName.safe()

        // 环境变更时动态刷新 URL
        EnvCenter.getInstance().addEnvChangeListener { config -> onEnvConfigChanged(config) }
    }

    private fun onEnvConfigChanged(config: EnvConfig) {
        // The passed config is not read; the refresh re-reads EnvCenter's current config through
        // the helper.
        Logger.i("AppEnvConfigManager", "监听环境配置变更事件，动态更新运行时数据")
        refreshRuntimeUrls()
    }

    private fun refreshRuntimeUrls() {
        // Each getter has its own fallback: baseURL falls back to the production address, swimlane
        // is empty outside debug builds, and baseWebURL is empty if building the URL fails.
        AppEnvConfig.configInstance.baseURL = AppEnvConfigHelper.getRmsUrl()
        AppEnvConfig.configInstance.swimlane = AppEnvConfigHelper.getSwimlane()
        // baseWebURL comes from the scheme and host of the current rmsAPI url, not from the
        // baseURL just written, so it never uses the production fallback.
        AppEnvConfig.configInstance.baseWebURL = AppEnvConfigHelper.getWebUrl()
    }
}
