/*
 * Input to RMSEventManager.unsubscribe, naming the action and the subscription id to remove.
 */
package com.sankuai.ng.business.common.mrnbridge.api.event

data class UnsubscribeOptions(
    val action: String,
    /** 取消订阅id */
    val subId: String?
)
