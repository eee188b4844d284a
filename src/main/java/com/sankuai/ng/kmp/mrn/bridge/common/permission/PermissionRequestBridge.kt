/*
 * Exposes two asynchronous permission requests, requestPermission and
 * requestPermissionWithSaasControl, which share RequestParams and RequestResult through the
 * default adapters. Each method instance is built once in a private field and returned by its
 * getter. Its handler passes the params and the bridge callback to a private function, which hands
 * the request to PermissionChecker2 and relays the outcome. On success it forwards the
 * RequestResult, and on error it reports code 500 with the checker's error. The two variants
 * differ only in which PermissionChecker2 call they make.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.permission

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodAsync
import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodAsync.Callback
import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodAsyncHandler
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.kmp.common.permission.PermissionChecker2
import com.sankuai.ng.kmp.common.permission.RequestParams
import com.sankuai.ng.kmp.common.permission.RequestResult

/**
 * 权限请求桥接（异步）
 * 提供权限请求的异步接口
 */
object PermissionRequestBridge {

    /**
     * The handler only forwards, and getRequestPermissionMethod returns this same instance on
     * every call.
     */
    private val requestPermissionMethod = BaseApiMethodAsync.newInstance(
        "requestPermission",
        "mrn",
        defaultParamsAdapter<RequestParams>(),
        defaultResultAdapter<RequestResult>(),
        object : BaseApiMethodAsyncHandler<RequestParams, RequestResult> {
            override fun handle(params: RequestParams, callback: Callback<RequestResult>) {
                requestPermission(params, callback)
            }
        }
    )

    /**
     * 获取请求权限异步接口
     * @return BaseApiMethodAsync<RequestParams, RequestResult> 权限请求接口实例
     */
    fun getRequestPermissionMethod(): BaseApiMethodAsync<RequestParams, RequestResult> =
        requestPermissionMethod

    /**
     * 实现权限请求异步方法
     */
    private fun requestPermission(params: RequestParams, callback: Callback<RequestResult>) {
        // The result reaches the caller only through the callback, from the success or the error
        // lambda. Any error is reported with the fixed code 500, whatever its cause.
        PermissionChecker2.requestPermissions(
            params,
            success = { result ->
                callback.onSuccess(result)
            },
            error = { error ->
                callback.onError(500, error)
            }
        )
    }

    // ============ SaaS 权限带管控 ============

    private val requestPermissionWithSaasControlMethod = BaseApiMethodAsync.newInstance(
        "requestPermissionWithSaasControl",
        "mrn",
        defaultParamsAdapter<RequestParams>(),
        defaultResultAdapter<RequestResult>(),
        object : BaseApiMethodAsyncHandler<RequestParams, RequestResult> {
            override fun handle(params: RequestParams, callback: Callback<RequestResult>) {
                requestPermissionWithSaasControl(params, callback)
            }
        }
    )

    /**
     * 获取 SaaS 权限管控请求异步接口
     * @return BaseApiMethodAsync<RequestParams, RequestResult> 权限请求接口实例
     */
    fun getRequestPermissionWithSaasControlMethod(): BaseApiMethodAsync<RequestParams, RequestResult> =
        requestPermissionWithSaasControlMethod

    /**
     * This is the same relay as requestPermission, but it calls requestPermissionsSilently, so
     * success and error come from that call instead of from requestPermissions.
     */
    private fun requestPermissionWithSaasControl(params: RequestParams, callback: Callback<RequestResult>) {
        PermissionChecker2.requestPermissionsSilently(
            params,
            success = { result ->
                callback.onSuccess(result)
            },
            error = { error ->
                callback.onError(500, error)
            }
        )
    }
}
