package unnamed

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSync
import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSyncHandler
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.kmp.common.permission.CheckParams
import com.sankuai.ng.kmp.common.permission.CheckResult
import com.sankuai.ng.kmp.common.permission.CheckResultWithSaasControl

// 权限检测相关API方法

/**
 * 检测权限
 */
val permissionCheckApi: BaseApiMethodSync<CheckParams, CheckResult> = BaseApiMethodSync.newInstance(
    name = "checkPermission",
    moduleName = "mrn",
    paramsAdapter = defaultParamsAdapter(),
    resultAdapter = defaultResultAdapter(),
    handler = BaseApiMethodSyncHandler<CheckParams, CheckResult> { params ->
        CheckResult(hasPermission = PermissionChecker2.hasPermission(params))
    }
)

/**
 * 权限验证，并检查SaaS管控配置
 */
val permissionCheckWithSaasApi: BaseApiMethodSync<CheckParams, CheckResultWithSaasControl> =
    BaseApiMethodSync.newInstance(
        name = "checkPermissionWithSaasControl",
        moduleName = "mrn",
        paramsAdapter = defaultParamsAdapter(),
        resultAdapter = defaultResultAdapter(),
        handler = BaseApiMethodSyncHandler<CheckParams, CheckResultWithSaasControl> { params ->
            PermissionChecker2.checkWithSaasControl(params)
        }
    )
