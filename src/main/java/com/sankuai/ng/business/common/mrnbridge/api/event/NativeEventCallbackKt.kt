@file:JvmName("NativeEventCallbackKt")

package com.sankuai.ng.business.common.mrnbridge.api.event

import com.sankuai.ng.business.common.mrnbridge.api.RxEventParams

/**
 * @description: 取消注册
 * 弃用,使用RMSEventManager，API对齐MRN侧
 */
@Deprecated("使用RMSEventManager，API对齐MRN侧")
fun NativeEventCallback.unregister(toList: List<String>) {
    toList.forEach {
        val parameter = RxEventParams(
            name = registerParams.name,
            from = registerParams.from,
            to = it,
            action = "unregister",
            subId = registerParams.subId
        )
        // Passing this callback's subId drops only this callback under this name.
        RxEventBridgeManager.unregisterRxEvent(parameter, it)
    }
}

/**
 * @description: 注册
 * 弃用,使用RMSEventManager，API对齐MRN侧
 */
@Deprecated("使用RMSEventManager，API对齐MRN侧")
fun NativeEventCallback.register() {
    // Fills an empty registerParams.subId with a generated id.
    RxEventBridgeManager.registerRxEvent(this)
}
