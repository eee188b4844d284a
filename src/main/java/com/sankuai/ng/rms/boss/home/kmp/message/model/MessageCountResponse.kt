package com.sankuai.ng.rms.boss.home.kmp.message.model

import kotlinx.serialization.Serializable

/**
 * 消息数量响应.
 */
@Serializable
data class MessageCountResponse(
    /** 消息总数 */
    val total: Int = 0,
    val specialProcessTotal: Boolean = false,
    /** Badge(数字角标) */
    val badgeNum: Int = 0,
)
