/*
 * Forwards a received event to the bundle named in its to field, unless the event came from this
 * callback's own source.
 */
package com.sankuai.ng.business.common.mrnbridge.api.event

import com.sankuai.ng.business.common.mrnbridge.api.RxEventParams

/**
 * @description: 双向事件注册
 */
class MRNEventCallback(registerParams: RxEventParams) : EventCallback(registerParams) {
    override fun execEvent(event: RxEventParams) {
        if (event.from == from) {
            return
        }

        RxEventBridgeManager.send(event,event.to)
    }
}
