/*
 * Wires bridge API methods into ApiManager in one pass. MrnModules is initialised first, each
 * method object is then registered in the listed order, and network-change registration runs last.
 * registerApis has no guard, so a second call repeats every registration, and what that does
 * depends on ApiManager.
 */
package unnamed

import com.sankuai.ng.business.common.mrnbridge.api.ApiManager
import com.sankuai.ng.kmp.mrn.bridge.common.common.NetworkTypeUtils

object MrnApiRegistrar {
    fun registerApis() {
        MrnModules.INSTANCE.init()
        ApiManager.registerApiMethod(CommonApiMethods.getApiMethod())
        ApiManager.registerApiMethod(UserInfoMethod.getUserInfoApi())
        ApiManager.registerApiMethod(MrnLogApi.getLogMethod())
        ApiManager.registerApiMethod(ShowToastApi.getShowToastApi())
        ApiManager.registerApiMethod(ToastMethods.getShowToastMethod())
        ApiManager.registerApiMethod(LoadingBridgeApi.getShowLoadingApi())
        ApiManager.registerApiMethod(LoadingBridgeApi.getDismissLoadingApi())
        ApiManager.registerApiMethod(RequestApiMethods.getApiMethod())
        ApiManager.registerApiMethod(OpenSettingMethod.getOpenSettingApi())
        ApiManager.registerApiMethod(CurrentTimeApi.getCurrentTimeMethod())
        ApiManager.registerApiMethod(ExtendedApiMethods.getPrimaryApi())
        ApiManager.registerApiMethod(ExtendedApiMethods.getSecondaryApi())
        ApiManager.registerApiMethod(ExtendedApiMethods.getAuxiliaryApi())
        NetworkTypeUtils.registerNetworkChange()
    }
}
