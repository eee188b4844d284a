/*
 * Exposes the app environment config to the bridge as the synchronous method getAppEnvConfig,
 * which takes no parameters and converts the result with the default adapters.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSync
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.kmp.common.info.AppEnvConfig

object AppEnvConfigMethod {

    val apiMethod: BaseApiMethodSync<Unit, AppEnvConfig> =
        BaseApiMethodSync.newInstance(
            name = "getAppEnvConfig",
            scope = "default",
            paramsAdapter = defaultParamsAdapter(),
            resultAdapter = defaultResultAdapter(),
            handler = ::fetchAppEnvConfig
        )

    /**
     * Returns whatever configInstance holds when called, so it depends on MrnApiRegistrar running
     * populateAppEnvConfig first.
     */
    private fun fetchAppEnvConfig(it: Unit): AppEnvConfig = AppEnvConfig.configInstance
}
