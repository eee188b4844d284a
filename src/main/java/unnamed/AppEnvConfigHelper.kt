/*
 * Builds URLs for the rmsAPI service from the current environment config held by EnvCenter.
 * buildBaseUrlBuilder takes the scheme and host from the configured URL, adjusts them per
 * environment, and optionally appends app and login query parameters through addCommonQueryParams.
 * getWebUrl adds a /web path on top of that builder. getBaseUrl returns the raw configured URL
 * with a fixed fallback, and getSwimlane exposes the lane name only when AppConfig enables it.
 */
package unnamed

import com.sankuai.meituan.retrofit2.HttpUrl
import com.sankuai.ng.common.env.AppEnv
import com.sankuai.ng.common.env.EnvCenter
import com.sankuai.ng.common.info.UserCenter
import com.sankuai.ng.kmp.common.logger.Logger

object AppEnvConfigHelper {

    /**
     * 添加通用参数到HttpUrl.Builder中
     */
    fun addCommonQueryParams(builder: HttpUrl.Builder) {
        val appCode = AppConfig.appCode.toString()

        val bizLoginToken = UserCenter.h().i()
        val merchantNo = UserCenter.h().m()
        var poiId = UserCenter.h().o().toString()

        builder.addQueryParameter("appCode", appCode)
        builder.addQueryParameter("platform", "1")
        builder.addQueryParameter("versionCode", AppConfig.versionCode.toString())
        builder.addQueryParameter("versionName", AppConfig.versionName)
        builder.addQueryParameter("bizlogintoken", bizLoginToken)
        builder.addQueryParameter("merchantNo", merchantNo)
        builder.addQueryParameter("poiid", poiId)
    }

    /**
     * 基本地址：非正式环境且配置了泳道时，host 为 {swimlane}-sl-{host}
     */
    fun buildBaseUrlBuilder(needLogin: Boolean): HttpUrl.Builder {
        val builder = HttpUrl.Builder()
        val config = EnvCenter.getInstance().getCurrentEnvConfig().getConfigByKey("rmsAPI")
        // Only the scheme and host are taken from the configured URL; its path, port and query are
        // not copied into the builder.
        val baseUrl = HttpUrl.parse(config.url)

        var scheme = baseUrl.scheme()
        // STAGE forces https whatever scheme the configured URL has.
        if (AppEnv.STAGE == EnvCenter.getInstance().getCurrentEnvConfig().appEnv) {
            scheme = "https"
        }
        builder.scheme(scheme)

        var host = baseUrl.host()
        val appEnv = EnvCenter.getInstance().getCurrentEnvConfig().appEnv
        // Hosts are rewritten only outside production. Non-STAGE environments swap the domain, and
        // any environment with a swimlane gets a prefix, e.g. swimlane "a" with host
        // "api.corp.example" gives "a-sl-api.corp.example".
        if (AppEnv.PROD != appEnv) {
            if (AppEnv.STAGE != appEnv) {
                host = host.replace("vendor.example", "corp.example")
            }
            if (!StringUtils.isEmpty(config.swimlane)) {
                host = String.format("%1\$s-sl-%2\$s", config.swimlane, host)
            }
        }
        builder.host(host)

        if (needLogin) {
            addCommonQueryParams(builder)
        }
        return builder
    }

    fun getBaseUrl(): String {
        // Any failure while reading the config is logged and treated as empty, so the fixed
        // default host below is returned instead.
        val urlPrefix = try {
            val config = EnvCenter.getInstance().getCurrentEnvConfig()
            val url: String = config.getConfigByKey("rmsAPI").url
            url
        } catch (e: Exception) {
            Logger.e("AppEnvConfigHelper", e)
            ""
        }
        return if (StringUtils.isEmpty(urlPrefix)) "https://pos.vendor.example" else urlPrefix
    }

    fun getWebUrl(): String {
        return try {
            // Login parameters are not added here, and any exception while building the URL is
            // logged and turned into an empty string.
            buildBaseUrlBuilder(false).encodedPath("/web").toString()
        } catch (e: Exception) {
            Logger.e("AppEnvConfigHelper", e)
            ""
        }
    }

    fun getSwimlane(): String {
        // When swimlanes are disabled, this returns empty even if the config has a lane. A missing
        // rmsAPI entry or a null swimlane also gives empty.
        return if (AppConfig.swimlaneEnabled) {
            EnvCenter.getInstance().getCurrentEnvConfig().getConfigByKey("rmsAPI")?.swimlane ?: ""
        } else {
            ""
        }
    }
}
