/*
 * Registers the bridge's methods with ApiManager in one call. It first runs the app environment
 * config setup, then registers each method, and finally starts the network receiver. Methods
 * become callable only once registerAll has run.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import com.sankuai.ng.business.common.mrnbridge.api.ApiManager
import com.sankuai.ng.kmp.common.info.AppEnvConfigManager

object MrnApiRegistrar {

    fun registerAll() {
        // This has to run before any registration, so that getAppEnvConfig never hands out the
        // config before populateAppEnvConfig has run.
        AppEnvConfigManager.populateAppEnvConfig()
        ApiManager.registerApiMethod(AppEnvConfigMethod.apiMethod)
        ApiManager.registerApiMethod(UserInfoBridge.getUserInfoMethod())
        ApiManager.registerApiMethod(getLogMethod())
        ApiManager.registerApiMethod(getShowToastMethod())
        ApiManager.registerApiMethod(getShowToastWithTimeMethod())
        ApiManager.registerApiMethod(getShowLoadingMethod())
        ApiManager.registerApiMethod(getDismissLoadingMethod())
        ApiManager.registerApiMethod(NetworkTypeMethod.apiMethod)
        ApiManager.registerApiMethod(getOpenSettingMethod())
        ApiManager.registerApiMethod(getCurrentTimeMethod())
        ApiManager.registerApiMethod(getCommitPutStringMethod())
        ApiManager.registerApiMethod(getApplyPutStringMethod())
        ApiManager.registerApiMethod(getStringMethod())
        // The receiver starts only after getNetworkType is registered, and it feeds the
        // NetworkTypeUtils observation that this method relies on.
        NetworkTypeUtils.registerNetworkReceiver()

    }
}
