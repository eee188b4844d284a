/*
 * Decides whether the kefu icon close setting applies to the current tenant, from a JSON config
 * kept in PreferenceStore under online_kefu_config. saveConfig stores a string only when it parses
 * and removes the stored value when given an empty one. isKefuIconClosed parses the stored config
 * on first need and keeps the result in the companion.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore

class OnlineKefuControl {
    companion object {
        private var config: OnlineKefuControlTO? = null

        fun isKefuIconClosed(): Boolean {
            // Once a config is parsed it stays cached, so a later saveConfig is not seen here; a
            // null parse result is retried on each call.
            if (config == null) {
                config = parseConfig()
            }
            config?.showKefuIconClose?.apply {
                // True only when the current tenantId is in the showKefuIconClose collection; a
                // missing config or list gives false.
                if (contains(RuntimeEnv.getInstance().tenantId)) {
                    return true
                }
            }
            return false
        }

        fun saveConfig(value: String?) {
            if (StringUtils.isEmpty(value)) {
                PreferenceStore.getInstance().remove("online_kefu_config")
                return
            }
            // Validates the given string by parsing it before storing, so unparseable JSON leaves
            // the old stored value untouched.
            if (parseConfig(value) != null) {
                PreferenceStore.getInstance().putString("online_kefu_config", value)
            }
        }

        private fun parseConfig(value: String? = null): OnlineKefuControlTO? {
            var value = value
            // With no argument or an empty one, the stored string is parsed instead.
            if (StringUtils.isEmpty(value)) {
                value = PreferenceStore.getInstance().getString("online_kefu_config")
            }
           return try {
                JsonUtils2.fromJson<OnlineKefuControlTO>(value, OnlineKefuControlTO::class.java)
            } catch (e: Exception) {
                ELog.error("OnlineKefuControl",  "OnlineKefuControl解析异常: $value")
                null
            }
        }
    }

}
