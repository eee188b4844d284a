/*
 * Builds RMS backend addresses from the "rmsAPI" entry of EnvCenter's current env config.
 * getRmsUrl and getSwimlane return the raw url and swimlane. buildRmsUrlBuilder rebuilds only the
 * scheme and host for the current environment, and can append session query params through
 * addCommonParams. getWebUrl reuses that builder with the path /web. getRmsUrl and getWebUrl log
 * failures and fall back, while buildRmsUrlBuilder lets exceptions propagate.
 */
package com.sankuai.ng.kmp.common.info

import okhttp3.HttpUrl
import com.sankuai.ng.common.env.AppEnv
import com.sankuai.ng.common.env.EnvCenter
import com.sankuai.ng.common.info.AppEnvInfo
import com.sankuai.ng.common.info.UserCenter
import com.sankuai.ng.commonutils.StringUtils
import com.sankuai.ng.kmp.common.logger.Logger

/**
 * AppEnvConfig 动态 URL / 泳道 构建辅助
 */
object AppEnvConfigHelper {

    /**
     * Any exception, such as a missing rmsAPI entry, is logged. An empty result falls back to the
     * fixed production address, so this never returns an empty string.
     */
    fun getRmsUrl(): String {
        var rmsUrl = ""
        try {
            val config = EnvCenter.getInstance().currentEnvConfig.getConfigByKey("rmsAPI")
            rmsUrl = config.url
        } catch (e: Exception) {
            Logger.e("AppEnvConfigHelper", e)
        }
        return if (StringUtils.isEmpty(rmsUrl)) "https://pos.meituan.com" else rmsUrl
    }

    fun getSwimlane(): String {
        // Only debug builds report a swimlane; a missing entry or swimlane gives an empty string.
        if (AppEnvInfo.debug) {
            return EnvCenter.getInstance().currentEnvConfig.getConfigByKey("rmsAPI")?.swimlane ?: ""
        }
        return ""
    }

    fun buildRmsUrlBuilder(withCommonParams: Boolean): HttpUrl.Builder {
        val builder = HttpUrl.Builder()
        val config = EnvCenter.getInstance().currentEnvConfig.getConfigByKey("rmsAPI")
        // Only the scheme and host come from this URL, so its port and path are dropped. An
        // unparsable url throws out of this method.
        val httpUrl = HttpUrl.get(config.url)

        // scheme
        var scheme = httpUrl.scheme()
        if (AppEnv.STAGE == EnvCenter.getInstance().currentEnvConfig.appEnv) {
            scheme = "https"
        }
        builder.scheme(scheme)

        // host: 非线上环境才改写域名和加泳道前缀
        var host = httpUrl.host()
        val appEnv = EnvCenter.getInstance().currentEnvConfig.appEnv
        if (AppEnv.PROD != appEnv) {
            if (AppEnv.STAGE != appEnv) {
                host = host.replace("meituan.com", "sankuai.com")
            }
            if (!StringUtils.isEmpty(config.swimlane)) {
                // Unlike getSwimlane, this ignores the debug flag. Example: swimlane abc with host
                // pos.meituan.com gives abc-sl-pos.sankuai.com in a test env, or
                // abc-sl-pos.meituan.com in STAGE.
                host = String.format("%1\$s-sl-%2\$s", config.swimlane, host)
            }
        }
        builder.host(host)

        if (withCommonParams) {
            addCommonParams(builder)
        }
        return builder
    }

    fun addCommonParams(builder: HttpUrl.Builder) {
        val appCode = AppEnvInfo.appCode.toString()
        val bizLoginToken = UserCenter.getInstance2().getLoginToken()
        val merchantNo = UserCenter.getInstance2().merchantNo
        val destPoi = UserCenter.getInstance2().poiId.toString()

        // addQueryParameter appends, so calling this twice on one builder repeats every parameter.
        builder.addQueryParameter("appCode", appCode)
        builder.addQueryParameter("platform", "1")
        builder.addQueryParameter("versionCode", AppEnvInfo.versionCode.toString())
        builder.addQueryParameter("versionName", AppEnvInfo.versionName)
        builder.addQueryParameter("bizlogintoken", bizLoginToken)
        builder.addQueryParameter("merchantNo", merchantNo)
        builder.addQueryParameter("poiid", destPoi)
    }

    fun getWebUrl(): String {
        var result = ""
        try {
            // Common params are not added here; on failure the result stays empty.
            result = buildRmsUrlBuilder(false).encodedPath("/web").toString()
        } catch (e: Exception) {
            Logger.e("AppEnvConfigHelper", e)
        }
        return result
    }
}
