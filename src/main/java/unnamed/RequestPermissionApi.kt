/*
 * Defines two asynchronous bridge methods, both tagged "mrn", that take RequestParams and return
 * RequestResult through the default adapters. Each handler forwards the params to
 * PermissionChecker2 and routes the outcome to the bridge callback. The two differ only in which
 * PermissionChecker2 entry point they call.
 */
package unnamed

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodAsync
import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodAsyncHandler
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.kmp.common.permission.RequestParams
import com.sankuai.ng.kmp.common.permission.RequestResult

val requestPermissionMethod: BaseApiMethodAsync<RequestParams, RequestResult> =
    BaseApiMethodAsync.newInstance(
        "requestPermission",
        "mrn",
        defaultParamsAdapter<RequestParams>(),
        defaultResultAdapter<RequestResult>(),
        BaseApiMethodAsyncHandler<RequestParams, Any> { params, callback -> requestPermission(params, callback) }
    )

val requestPermissionWithSaasControlMethod: BaseApiMethodAsync<RequestParams, RequestResult> =
    BaseApiMethodAsync.newInstance(
        "requestPermissionWithSaasControl",
        "mrn",
        defaultParamsAdapter<RequestParams>(),
        defaultResultAdapter<RequestResult>(),
        BaseApiMethodAsyncHandler<RequestParams, Any> { params, callback -> requestPermissionWithSaasControl(params, callback) }
    )

/**
 * Success passes the result straight through; every failure is reported with code 500 and the
 * checker's message, whatever the cause.
 */
private fun requestPermission(params: RequestParams, callback: BaseApiMethodAsync.Callback) {
    PermissionChecker2
        .requestPermission(params, { callback.onSuccess(it) }, { callback.onError(500, it) })
}

/**
 * Same mapping as requestPermission, but it goes through requestPermissionWithCallbacks.
 */
private fun requestPermissionWithSaasControl(params: RequestParams, callback: BaseApiMethodAsync.Callback) {
    PermissionChecker2
        .requestPermissionWithCallbacks(params, { callback.onSuccess(it) }, { callback.onError(500, it) })
}
