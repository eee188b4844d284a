/*
 * Keeps a name-keyed registry of ApiMethod handlers, which ApiCallManager reads on every call.
 * RxEventBridgeManager is registered when the object first initializes, so its name is taken from
 * the start.
 */
package com.sankuai.ng.business.common.mrnbridge.api

import com.sankuai.ng.business.common.mrnbridge.api.event.RxEventBridgeManager
import com.sankuai.ng.kmp.common.logger.Logger

internal object ApiManager {
    private const val TAG = "ApiManager"

    private val methods = HashMap<String, ApiMethod>()

    init {
        registerApiMethod(RxEventBridgeManager)
    }

    /**
     * 注册ApiMethod，重复注册时抛出异常
     */
    fun registerApiMethod(method: ApiMethod) {
        // A duplicate name throws IllegalStateException instead of replacing the handler, so
        // re-registering needs unregisterApiMethod first.
        methods[method.methodName]?.let {
            throw IllegalStateException("[${method.methodName}]该方法已注册")
        }

        methods[method.methodName] = method
        Logger.d(TAG, "注册方法：${method.methodName} (type=${method.type}, scope=${method.methodScope})")
    }

    fun unregisterApiMethod(name: String) {
        // An unknown name is silently ignored.
        if (methods.containsKey(name)) {
            methods.remove(key = name)
            Logger.d(TAG, "反注册方法：$name")
        }
    }

    fun getApiMethod(name: String): ApiMethod? = methods[name]
}
