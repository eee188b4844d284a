/*
 * Registers permissionCheckApi, permissionCheckWithSaasApi, requestPermissionMethod and
 * requestPermissionWithSaasControlMethod with ApiManager whenever registerApis is called.
 */
package unnamed

import com.sankuai.ng.business.common.mrnbridge.api.ApiManager

object ApiRegistry {
    fun registerApis() {
        ApiManager.registerApiMethod(permissionCheckApi)
        ApiManager.registerApiMethod(permissionCheckWithSaasApi)

        ApiManager.registerApiMethod(requestPermissionMethod)
        ApiManager.registerApiMethod(requestPermissionWithSaasControlMethod)
    }
}
