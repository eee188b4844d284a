/*
 * Keeps a JSON config string in preferences and a lazily parsed copy in memory, used to read the
 * upload parallelism limit. updateConfig stores only input that parses, removes the stored value
 * when the input is empty, and never changes cachedConfig. getMaxParallelUpload fills the cache
 * only while it is null, so this object does not see a config stored after the first successful
 * read.
 */
package com.sankuai.ngboss.app.new_mrn.init

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore
import com.sankuai.ngboss.baselibrary.utils.StringUtils

object PaasConfigHornControlManager {

    private val TAG = "PaasConfigHornControl"

    private var cachedConfig: PaasConfigHornControlTO? = null

    private val PAAS_CONFIG_KEY = "paas_config"

    fun updateConfig(config: String?) {
        ELog.error(TAG, "paas_config 更新: " + config)
        if (StringUtils.isEmpty(config)) {
            PreferenceStore.instance().remove(PAAS_CONFIG_KEY)
            //不清空内存缓存，上传调用时读取配置会走配置解析然后填充缓存里
        } else if (parseConfig(config) != null) {
            PreferenceStore.instance().put(PAAS_CONFIG_KEY, config!!)
        }
    }

     fun getMaxParallelUpload(): Int {
        if (cachedConfig == null) {
            cachedConfig = parseConfig(null)
        }
        val MaxParallelUpload = cachedConfig?.max_parallel_upload
        // A missing or non-positive value, such as 0, gives DEFAULT_MAX_PARALLEL_UPLOAD, while 4
        // gives 4.
        return if (MaxParallelUpload == null || MaxParallelUpload <= 0) PaasConfigHornControlTO.DEFAULT_MAX_PARALLEL_UPLOAD else MaxParallelUpload
    }

    private fun parseConfig(config: String?): PaasConfigHornControlTO? {
        // An empty argument means the stored string is re-read, which is how the cache gets
        // filled.
        val finalConfig = if (StringUtils.isEmpty(config)) PreferenceStore.instance().get(PAAS_CONFIG_KEY) else config

        var configTo: PaasConfigHornControlTO? = null
        try {
            configTo = JsonUtils2.fromJson(finalConfig, PaasConfigHornControlTO::class.java)
        } catch (e: Exception) {
            //json解析异常
            ELog.error(TAG, "PassConfigHornControl解析异常: " + finalConfig)
        }
        return configTo
    }

}
