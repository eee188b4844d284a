/*
 * Keeps an in-memory registry of callbacks keyed by event name, then by subscription id, and
 * bridges events to MRN through eventEmitter. execRxEvent delivers a message event to every
 * callback registered under its name. It then passes the event to send, which serializes it to
 * JSON, wraps it in an event ApiRequest and emits it to a target bundle.
 */
package com.sankuai.ng.business.common.mrnbridge.api.event

import com.sankuai.ng.business.common.mrnbridge.api.ApiMethod
import com.sankuai.ng.business.common.mrnbridge.api.ApiRequest
import com.sankuai.ng.business.common.mrnbridge.api.ApiType
import com.sankuai.ng.business.common.mrnbridge.api.Args
import com.sankuai.ng.business.common.mrnbridge.api.DeviceEventEmitter
import com.sankuai.ng.business.common.mrnbridge.api.InnerArgs
import com.sankuai.ng.business.common.mrnbridge.api.RequestMetrics
import com.sankuai.ng.business.common.mrnbridge.api.RxEventParams
import com.sankuai.ng.kmp.common.logger.Logger
import com.sankuai.ng.kmp.common.utils.KtJsonUtil
import com.sankuai.ng.kmp.common.utils.TimeManager
import kotlinx.serialization.encodeToString

/**
 * @description: RxEvent(事件中心)分发
 * 弃用,使用RMSEventManager，API对齐MRN侧
 */
@Deprecated("使用RMSEventManager，API对齐MRN侧")
object RxEventBridgeManager : ApiMethod {
    private const val TAG = "RxEventBridgeManager"
    private const val NAME = "action:RxEvent"
    const val ACTION_MESSAGE = "message"
    const val ACTION_REGISTER = "register"
    const val ACTION_UNREGISTER = "unregister"
    private const val ACTION_CHECK_REGISTER = "checkRegister"

    /**
     * Set by the host; while it is null, send logs an error and emits nothing.
     */
    var eventEmitter: DeviceEventEmitter? = null

    //name:subId:eventCallback
    private val eventCallbackMap: MutableMap<String, MutableMap<String, EventCallback>> = HashMap()

    /**
     * Registration and unregistration both go through this check, so a blank name fails fast with
     * IllegalArgumentException.
     */
    private fun checkParams(params: RxEventParams) {
        if (params.name.isEmpty()) {
            throw IllegalArgumentException("RxEventBridgeManager:请设置事件name")
        }
    }

    /**
     * 执行native侧emit的事件
     */
    private fun execEventToNative(params: RxEventParams) {
        val eventCallbacks = eventCallbackMap[params.name] ?: return
        // Iterating over a copy lets a callback register or unregister during dispatch without a
        // ConcurrentModificationException on the live map.
        for (entries in eventCallbacks.entries.toList()) {
            // Each callback is guarded separately, so one that throws is logged and the rest still
            // run.
            try {
                entries.value.execEvent(params)
            } catch (throwable: Throwable) {
                Logger.e(TAG, "RxEvent ${params.name} 消息分发时发生异常")
                Logger.e(TAG, throwable)
            }
        }
    }

    /**
     * 将事件发送到MRN侧
     */
    private fun execEventToMRN(params: RxEventParams) {
        send(params)
    }

    /**
     * Native侧向MRN侧注册事件
     */
    private fun registerToMRN(callback: EventCallback) {
    }

    private fun unregisterToMRN(params: RxEventParams, targetBundleName: String) {

    }

    /**
     * Increments on every generated id, so two ids created at the same time value still differ.
     */
    private var subIdSeq = 0L

    private fun createEventSubId(eventName: String): String {
        // For example, name "pay" at time 123 with sequence 0 gives "pay_123_0".
        return "${eventName}_${TimeManager.getCurrentTime()}_${subIdSeq++}"
    }

    private fun unregisterToNative(params: RxEventParams) {
        val eventName = params.name
        val eventCallbacks = eventCallbackMap[eventName]
        if (eventCallbacks.isNullOrEmpty()) {
            return
        }

        // A non-empty subId removes one subscriber; an empty one clears every subscriber for the
        // name.
        if (params.subId.isNotEmpty()) {
            eventCallbacks.remove(params.subId)
        } else {
            eventCallbacks.clear()
        }
    }

    private fun registerToNative(callback: EventCallback) {
        val eventCallbacks = eventCallbackMap[callback.name] ?: HashMap()
        eventCallbackMap[callback.name] = eventCallbacks
        var subId = callback.registerParams.subId
        if (subId.isEmpty()) {
            subId = createEventSubId(callback.name)
        }
        // The id is written back so callers such as RMSEventManager.subscribe can read it;
        // registering a repeated subId replaces the earlier callback.
        callback.registerParams.subId = subId
        eventCallbacks[subId] = callback
    }


    fun registerRxEvent(callback: EventCallback) {
        checkParams(callback.registerParams)
        registerToNative(callback)
    }

    fun execRxEvent(params: RxEventParams) {
        // Only message events are dispatched; register, unregister or any other action arriving
        // here is logged as invalid and ignored.
        if (params.action == ACTION_MESSAGE) {
            Logger.d(TAG, "RxEvent ${params.name} 消息 ($params)")

            execEventToNative(params)
            execEventToMRN(params)
        } else {
            Logger.w(TAG, "RxEvent ${params.name} 收到不合法的操作类型")
        }

    }

    fun unregisterRxEvent(eventParams: RxEventParams, targetBundleName: String = eventParams.to) {
        checkParams(eventParams)

        unregisterToNative(eventParams)
    }

    fun send(eventParams: RxEventParams, targetBundleName: String = eventParams.to) {
        val currentTime = TimeManager.getCurrentTime()

        // A serialization failure is logged and leaves the params null, so the request is still
        // emitted without a payload.
        val nativeArgs = try {
            val json = KtJsonUtil.json
            json.encodeToString(eventParams)
        } catch (e: Exception) {
            Logger.e("KtJsonUtil", "toJson:${e.stackTraceToString()}")
            null
        }

        // One timestamp serves as both the taskId and the metrics value, and from fills the first
        // two InnerArgs values.
        val request = ApiRequest(
            scope = "default",
            type = ApiType.EVENT,
            name = NAME,
            callbackId = null,
            args = Args(
                params = nativeArgs
            ),
            uiArgs = null,
            innerArgs = InnerArgs(
                eventParams.from,
                eventParams.from,
                taskId = "$currentTime"
            ),
            metrics = RequestMetrics("", "$currentTime")
        )

        eventEmitter?.emit(targetBundleName, request)
            ?: Logger.e(TAG, "未设置 eventEmitter");

    }

    /**
     * These identify this bridge as the default-scope event method, under the same name used in
     * outgoing requests.
     */
    override val methodName: String
        get() = NAME

    override val methodScope: String
        get() = "default"

    override val type: ApiType
        get() = ApiType.EVENT
}
