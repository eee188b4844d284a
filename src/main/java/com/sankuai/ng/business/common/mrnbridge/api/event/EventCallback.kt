/*
 * Base for event subscribers: the registration params supply the name and the source, and
 * execEvent receives events dispatched under that name.
 */
package com.sankuai.ng.business.common.mrnbridge.api.event

import com.sankuai.ng.business.common.mrnbridge.api.RxEventParams

/**
 * @description: MRN和Native事件注册回调
 */
abstract class EventCallback(internal val registerParams: RxEventParams) {
    val name: String get() = registerParams.name
    val from: String get() = registerParams.from
    abstract fun execEvent(event: RxEventParams)
}
