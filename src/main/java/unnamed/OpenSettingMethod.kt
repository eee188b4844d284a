/*
 * Registers a synchronous bridge method named "openSetting" in module "default" that takes a
 * String and returns Unit, with default adapters converting params and result.
 */
package unnamed

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSync
import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSyncHandler
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter

val openSettingApi: BaseApiMethodSync<String, Unit> = BaseApiMethodSync.newInstance(
    name = "openSetting",
    moduleName = "default",
    paramsAdapter = defaultParamsAdapter(),
    resultAdapter = defaultResultAdapter(),
    handler = BaseApiMethodSyncHandler<String, Unit> { params ->
        OpenSettingHelper.open(permissionId = params)
    }
)
