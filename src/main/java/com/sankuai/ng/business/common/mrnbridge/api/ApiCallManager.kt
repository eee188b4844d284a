/*
 * Routes calls coming from JS to the native ApiMethod registered under request.name in ApiManager,
 * and turns every outcome into an ApiResponse. Sync calls run inline and return the response.
 * Async calls branch on request.type into event, cancel or callback handling, and hand the
 * response to resolve. Each success goes through handleSucceedResponse, which can turn a result
 * starting with "MsiException:" into an ApiException, so each caller catches it. A missing method
 * gives 404 and a method of the wrong kind gives 400.
 */
package com.sankuai.ng.business.common.mrnbridge.api

import com.sankuai.ng.business.common.mrnbridge.api.event.RxEventBridgeManager
import com.sankuai.ng.kmp.common.logger.Logger
import com.sankuai.ng.kmp.common.utils.KtJsonUtil
import com.sankuai.ng.kmp.common.utils.TimeManager
import kotlinx.serialization.serializer

internal object ApiCallManager {
    private const val TAG = "ApiCallManager"

    /**
     * 同步Api调用
     */
    fun handleSyncCall(request: ApiRequest): ApiResponse {
        val api = ApiManager.getApiMethod(request.name)
        // The start time is stamped before the lookup result is checked, so it is set even on the
        // 404 path.
        request.metrics.nativeStartTime = TimeManager.getCurrentTime().toString()

        return api?.let {
            try {
                Logger.d(TAG, "调用同步方法：${request.name} ($request)")
                // The cast is unchecked: if an ApiMethodAsync is called this way,
                // ClassCastException reaches the Throwable branch and yields 500.
                handleSucceedResponse(request, (api as ApiMethodSync).execSync(request.args))
            } catch (ae: ApiException) {
                // The exception's own code is kept, e.g. 500 from an "MsiException:" result.
                handleFailedResponse(request, ae.code, ae.message ?: "")
            } catch (t: Throwable) {
                Logger.e(TAG, "方法${request.name}执行发生异常：")
                Logger.e(TAG, t)

                handleFailedResponse(request, 500, t.message ?: "方法执行发生异常")
            }
        } ?: handleFailedResponse(request, 404, "API不存在")
    }

    /**
     * 异步Api调用
     */
    fun handleAsyncCall(request: ApiRequest, resolve: (ApiResponse) -> Unit) {
        val api = ApiManager.getApiMethod(request.name)
        api?.let {
            // EVENT and CANCEL are dispatched for any method kind; every other type needs an
            // ApiMethodAsync. Only the callback path stamps nativeStartTime.
            when (request.type) {
                ApiType.EVENT -> handleEventCall(request, api, resolve)

                ApiType.CANCEL -> handleCancelRequest(request, api, resolve)
                else -> if (api is ApiMethodAsync) {
                    handleAsyncRequest(request, api, resolve)
                } else {
                    resolve(handleFailedResponse(request, 400, "参数错误"))
                }
            }
        } ?: resolve(handleFailedResponse(request, 404, "API不存在"))
    }

    private fun handleAsyncRequest(
        request: ApiRequest,
        api: ApiMethodAsync,
        resolve: (ApiResponse) -> Unit
    ) {
        Logger.d(TAG, "调用异步方法：${request.name} ($request)")
        request.metrics.nativeStartTime = TimeManager.getCurrentTime().toString()
        api.execAsync(request.args, object : Callback {
            // The getter runs on each read, so a request without callbackId throws
            // NullPointerException only when the implementation reads this property.
            override val callbackId: String
                get() = request.callbackId!!

            // Async results get the same "MsiException:" check as sync ones.
            override fun onSuccess(result: String) {
                val response = try {
                    handleSucceedResponse(request, result)
                } catch (ae: ApiException) {
                    handleFailedResponse(request, ae.code, ae.message ?: "")
                }
                resolve(response)
            }

            // The implementation's code and message are passed through unchanged.
            override fun onError(code: Int, msg: String) {
                val response = handleFailedResponse(request, code, msg)
                resolve(response)
            }
        })
    }

    private fun handleCancelRequest(
        request: ApiRequest,
        api: ApiMethod,
        resolve: (ApiResponse) -> Unit
    ) {
        Logger.d(TAG, "收到取消请求：${request.name} callbackId：${request.callbackId} ($request)")
        if (api !is ApiMethodAsync) {
            resolve(handleFailedResponse(request, 400, "参数错误"))
        } else {
            // Requires callbackId. The base onCancel does nothing, so an empty success is returned
            // whether or not anything was actually cancelled.
            api.onCancel(request.callbackId!!)
            //成功后默认回调一个空字符串
            val response = try {
                handleSucceedResponse(request, "")
            } catch (ae: ApiException) {
                handleFailedResponse(request, ae.code, ae.message ?: "")
            }

            resolve(response)
        }
    }

    private fun handleEventCall(
        request: ApiRequest,
        api: ApiMethod,
        resolve: (ApiResponse) -> Unit
    ) {
        Logger.d(TAG, "收到Event调用：${request.name} ($request)")
        // Only RxEventBridgeManager events are executed; any other method is just logged, yet
        // still answered with success below.
        if (api is RxEventBridgeManager) {
            // 解析失败时记录日志并按参数错误处理
            val params = request.args?.params?.let { paramsJson ->
                try {
                    val json = KtJsonUtil.json
                    json.decodeFromString(json.serializersModule.serializer<RxEventParams>(), paramsJson)
                } catch (e: Exception) {
                    Logger.e("KtJsonUtil", "toObject:" + e.stackTraceToString())
                    null
                }
            }
            if (params == null) {
                resolve(handleFailedResponse(request, 400, "参数错误"))
                return
            }

            api.execRxEvent(params)
        } else {
            Logger.w(TAG, "其他类型的Event暂时不支持")
        }

        val response = try {
            handleSucceedResponse(request, "")
        } catch (ae: ApiException) {
            handleFailedResponse(request, ae.code, ae.message ?: "")
        }

        resolve(response)
    }

    private fun handleSucceedResponse(request: ApiRequest, resultStr: String): ApiResponse {
        // For example "MsiException:timeout" becomes ApiException(500, "timeout").
        if (resultStr.startsWith("MsiException:")) {
            Logger.e(TAG, "原生层" + request.name + "方法返回异常=" + resultStr)
            throw ApiException(500, resultStr.substringAfter("MsiException:"))
        }

        // The taskId from innerArgs and the stamped start time travel back with the 200 result.
        return ApiResponse(
                request.type,
                request.callbackId,
                200,
                "成功",
                resultStr,
                InnerData(request.innerArgs.taskId),
                ResponseMetrics(request.metrics.nativeStartTime)
        )
    }

    private fun handleFailedResponse(request: ApiRequest, code: Int, msg: String): ApiResponse {
        // Every failure path, including 404 and 400, is logged here at error level.
        Logger.e(TAG, "方法${request.name}执行返回错误：code=$code, message=$msg")
        return ApiResponse.newInstance(
                request,
                code,
                msg
        )
    }
}
