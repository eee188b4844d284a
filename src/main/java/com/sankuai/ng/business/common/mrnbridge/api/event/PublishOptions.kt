/*
 * Input to RMSEventManager.publish: action becomes the event name and data its payload.
 */
package com.sankuai.ng.business.common.mrnbridge.api.event

data class PublishOptions(
    val action: String,
    /** 数据，可选 */
    val data: String?
)
