/*
 * Keeps one process-wide map of version configs keyed by POI id, filled by replaceAllConfigs or
 * putConfig. Each lookup reads the current merchant's POI from RuntimeEnv at call time.
 * findReplacementConfig finds a feature's replacement entry, and both URL checks build on it.
 * Until a config is stored for the current POI, lookups give null, true or an empty string.
 */
package com.sankuai.ngboss.mainfeature.main.version

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.mainfeature.router.Router

class VersionConfigManager private constructor() {

    // 存储POI的配置
    private var versionConfigs: MutableMap<Long, VersionDataConfigTO> = HashMap()

    companion object {
        // A SYNCHRONIZED lazy creates exactly one instance, even when several threads make the
        // first getInstance call at once.
        private val instanceLazy =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VersionConfigManager() }
        @JvmStatic
        fun getInstance(): VersionConfigManager {
            return instanceLazy.value
        }
    }

    fun replaceAllConfigs(poiId: Long, versionData: VersionDataConfigTO) {
        // After this call, only this POI's config remains.
        versionConfigs.clear()
        versionConfigs[poiId] = versionData
    }

    fun putConfig(poiId: Long, versionData: VersionDataConfigTO) {
        versionConfigs[poiId] = versionData
    }

    // 根据不同的版本功能, 查找替换页面的配置
    fun findReplacementConfig(versionEnum: VersionFeature): VersionDataTO? {
        val poiId = RuntimeEnv.getInstance().currentMerchant?.poiId;
        // With no current merchant the key is null, which no put can store, so the lookup gives
        // null.
        val versionDataConfigTO = versionConfigs[poiId] ?: return null
        val configs = versionDataConfigTO.replacementConfig ?: return null
        var result: VersionDataTO? = null
        for (config in configs) {
            // The first entry with a matching code wins, and later duplicates are ignored.
            if (versionEnum.code == config.code) {
                result = config
                break
            }
        }
        return result
    }

    // 根据不同的版本决定是否跳转到替换的 URL ( 没有替换 URL 时返回 true )
    fun redirectToReplacement(context: PageHost, versionEnum: VersionFeature): Boolean {
        val config = findReplacementConfig(versionEnum)
        // True means there is no URL, because the config or url is missing or empty, and nothing
        // was opened. False means the URL was opened through Router.
        return if (StringUtils.isEmpty(config?.url)) {
            true
        } else {
            Router.open(context, config?.url)
            false
        }
    }

    // 判断替代的 URL 是否为空
    fun hasReplacementUrl(versionEnum: VersionFeature): Boolean {
        val config = findReplacementConfig(versionEnum)
        // True when the URL is empty or missing, the same case in which redirectToReplacement
        // returns true.
        return StringUtils.isEmpty(config?.url)
    }

    // 获取当前的 POS 版本
    fun getFirstPosVersion(): String {
        val poiId = RuntimeEnv.getInstance().currentMerchant?.poiId
        val poiId2PosVersion = versionConfigs[poiId]?.poiId2PosVersion?.values ?: mutableListOf()
        if (poiId2PosVersion.isEmpty()) return ""
        // This is the first value in the map's iteration order.
        return poiId2PosVersion.elementAt(0)
    }

    // 获取当前门店的配置
    fun getCurrentConfig(): VersionDataConfigTO? {
        val poiId = RuntimeEnv.getInstance().currentMerchant?.poiId
        return versionConfigs[poiId]
    }
}
