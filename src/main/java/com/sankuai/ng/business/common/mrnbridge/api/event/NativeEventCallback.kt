/*
 * Base for native subscribers; the secondary constructor builds registration params from only a
 * name and a source, leaving the other fields empty.
 */
package com.sankuai.ng.business.common.mrnbridge.api.event

import com.sankuai.ng.business.common.mrnbridge.api.RxEventParams

/**
 * @description: Native事件注册
 */

abstract class NativeEventCallback(eventParams: RxEventParams) : EventCallback(eventParams) {
    constructor(name: String, from: String) : this( RxEventParams(name = name, from = from, to = "", action = "", subId = ""))
}
