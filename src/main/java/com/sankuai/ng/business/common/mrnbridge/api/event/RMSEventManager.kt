/*
 * Subscribe-style layer over RxEventBridgeManager: publish emits a native message event, subscribe
 * registers a callback and reports its subscription id, and unsubscribe removes subscriptions by
 * action name and id.
 */
package com.sankuai.ng.business.common.mrnbridge.api.event

import com.sankuai.ng.business.common.mrnbridge.api.RxEventParams
import com.sankuai.ng.kmp.common.utils.safe

object RMSEventManager {

    const val ACTION_MESSAGE = "message"
    const val ACTION_REGISTER = "register"
    const val ACTION_UNREGISTER = "unregister"

    fun publish(options: PublishOptions) {
        val parameter = RxEventParams(
            name = options.action,
            from = "Native",
            action = ACTION_MESSAGE,
            data = options.data.safe()
        )
        RxEventBridgeManager.send(parameter)
    }

    fun subscribe(options: SubscribeOptions) {
        val eventCallback = object : EventCallback(
            registerParams = RxEventParams(
                name = options.action,
                action = ACTION_REGISTER
            )
        ) {
            override fun execEvent(event: RxEventParams) {
                options.handle?.invoke(event)
            }
        }
        RxEventBridgeManager.registerRxEvent(eventCallback)
        // This runs after registration because registerToNative fills in a generated subId, so
        // reading it earlier would yield the empty value.
        options.success?.invoke(eventCallback.registerParams.subId)
    }

    fun unsubscribe(options: UnsubscribeOptions) {
        val parameter = RxEventParams(
            name = options.action,
            subId = options.subId.safe(),
            action = ACTION_UNREGISTER
        )
        // When the resulting subId is empty, every subscriber for this action is removed, not just
        // one.
        RxEventBridgeManager.unregisterRxEvent(parameter)
    }

}
