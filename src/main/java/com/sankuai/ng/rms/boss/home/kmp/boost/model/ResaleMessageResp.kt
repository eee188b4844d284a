/*
 * Serializable announcement payload with main body text, handling instructions and popup display
 * duration, all nullable.
 */
package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

@Serializable
data class ResaleMessageResp(
    // 公告主体
    val mainBody: String?,
    // 处理方式文本
    val handleInstructions: String?,
    // 弹框展示时长
    val popDuration: Int?,
)
