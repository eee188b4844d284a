/*
 * Input to RMSEventManager.subscribe: success gets the assigned subscription id, and handle gets
 * each matching event.
 */
package com.sankuai.ng.business.common.mrnbridge.api.event

import com.sankuai.ng.business.common.mrnbridge.api.RxEventParams

data class SubscribeOptions(
    val action: String,
    /** 输出订阅id */
    val success: ((String) -> Unit)?,
    /** 消息回调，参数为接收到的消息 */
    val handle: ((RxEventParams) -> Unit)?
)
