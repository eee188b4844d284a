package com.sankuai.ng.kmp.mrn.bridge.common.common

import com.sankuai.ng.business.common.mrnbridge.api.ApiManager
import com.sankuai.ng.kmp.common.info.AppEnvConfigManager

object MrnApiRegistrar {

    /**
     * Fills the app env config, registers each bridge method with ApiManager, then starts the
     * network receiver.
     */
    fun registerAll() {
        // Runs before any registration, so the config is populated before getAppEnvConfig is
        // exposed.
        AppEnvConfigManager.populateAppEnvConfig()
        ApiManager.registerApiMethod(AppEnvConfigMethod.apiMethod)
        ApiManager.registerApiMethod(UserInfoBridge.userInfoMethod)
        ApiManager.registerApiMethod(LogMethod.logMethod)
        ApiManager.registerApiMethod(ShowToastMethod.showToastMethod)
        ApiManager.registerApiMethod(ShowToastWithTimeMethod.showToastWithTimeMethod)
        ApiManager.registerApiMethod(LoadingMethods.showLoadingMethod)
        ApiManager.registerApiMethod(LoadingMethods.dismissLoadingMethod)
        ApiManager.registerApiMethod(NetworkTypeMethod.apiMethod)
        ApiManager.registerApiMethod(OpenSettingMethod.openSettingMethod)
        ApiManager.registerApiMethod(CurrentTimeMethod.currentTimeMethod)
        ApiManager.registerApiMethod(PreferenceMethods.commitPutStringMethod)
        ApiManager.registerApiMethod(PreferenceMethods.applyPutStringMethod)
        ApiManager.registerApiMethod(PreferenceMethods.stringMethod)
        NetworkTypeUtils.registerNetworkReceiver()

    }
}
