package com.sankuai.ng.business.common.mrnbridge.api

import kotlinx.serialization.Serializable

/**
 * RxEvent传输的data数据
 * @param name MRN页面js层Emit信道。
 * @param from MRN页面的route
 * @param to RN目标页面的route
 * @param action RxEvent的action
 * @param subId Webview唯一id
 * @param data RxEvent中data数据
 *
 */
@Serializable
data class RxEventParams(
    var name: String,
    var from: String = "",
    var to: String = "",
    var action: String,
    var subId: String = "",
    var data: String = ""
)
