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
     * Copies a one-time snapshot of AppEnvInfo. Only the URL fields are refreshed on environment
     * change, so the others stay as read here. Each call registers another listener, so call this
     * once.
     */
    fun populateAppEnvConfig() {
        // 设备信息
        AppEnvConfig.getDefault().deviceUUID = safe(AppEnvInfo.deviceUUID)
        AppEnvConfig.getDefault().deviceModel = safe(AppEnvInfo.deviceModel)

        // 网络信息
        AppEnvConfig.getDefault().networkType = safe(AppEnvInfo.networkType)
        AppEnvConfig.getDefault().networkSubtype = safe(AppEnvInfo.networkSubtype)
        AppEnvConfig.getDefault().networkOperator = safe(AppEnvInfo.networkOperator)
        AppEnvConfig.getDefault().ipAddress = safe(AppEnvInfo.ipAddress)
        AppEnvConfig.getDefault().macAddress = safe(AppEnvInfo.macAddress)
        AppEnvConfig.getDefault().imei = safe(AppEnvInfo.imei)

        // 应用信息
        AppEnvConfig.getDefault().appName = safe(AppEnvInfo.appName)
        AppEnvConfig.getDefault().appCode = safe(AppEnvInfo.appCode)
        AppEnvConfig.getDefault().channel = safe(AppEnvInfo.channel)
        AppEnvConfig.getDefault().brand = safe(AppEnvInfo.brand)
        AppEnvConfig.getDefault().deviceBrand = safe(AppEnvInfo.deviceBrand)
        AppEnvConfig.getDefault().applicationId = safe(AppEnvInfo.applicationId)
        AppEnvConfig.getDefault().versionName = safe(AppEnvInfo.versionName)
        AppEnvConfig.getDefault().versionCode = safe(AppEnvInfo.versionCode)
        AppEnvConfig.getDefault().debug = safe(AppEnvInfo.debug)

        // offline + 环境
        AppEnvConfig.getDefault().offline = safe(AppEnvInfo.offline)
        AppEnvConfig.getDefault().appEnv = safe(AppEnvInfo.appEnv)

        // 路径
        AppEnvConfig.getDefault().appCacheDir = safe(AppEnvInfo.appCacheDir)
        AppEnvConfig.getDefault().appLogDir = safe(AppEnvInfo.appLogDir)
        AppEnvConfig.getDefault().appDownloadDir = safe(AppEnvInfo.appDownloadDir)

        // 其他
        AppEnvConfig.getDefault().cityId = safe(AppEnvInfo.cityId).toString()
        AppEnvConfig.getDefault().longtitude = safe(AppEnvInfo.longitude)
        AppEnvConfig.getDefault().latitude = safe(AppEnvInfo.latitude)
        AppEnvConfig.getDefault().enableFingerReport = safe(AppEnvInfo.enableFingerReport)
        AppEnvConfig.getDefault().gitBranchName = safe(AppEnvInfo.gitBranchName)

        // 环境变更时动态刷新 URL
        EnvCenter.getInstance().addEnvChangeListener { config -> onEnvConfigChanged(config) }
    }

    /**
     * Values are re-read from EnvCenter's current config through AppEnvConfigHelper, not taken
     * from the passed config.
     */
    private fun onEnvConfigChanged(config: EnvConfig) {
        Logger.i("AppEnvConfigManager", "监听环境配置变更事件，动态更新运行时数据")
        refreshRuntimeUrls()
    }

    private fun refreshRuntimeUrls() {
        // baseURL is never empty because it falls back to the production host. baseWebURL may be
        // "" and swimlane is "" outside debug builds.
        AppEnvConfig.getDefault().baseURL = AppEnvConfigHelper.getRmsUrl()
        AppEnvConfig.getDefault().swimlane = AppEnvConfigHelper.getSwimlane()
        AppEnvConfig.getDefault().baseWebURL = AppEnvConfigHelper.getWebUrl()
    }
}
