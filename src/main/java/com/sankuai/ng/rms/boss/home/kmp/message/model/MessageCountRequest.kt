package com.sankuai.ng.rms.boss.home.kmp.message.model

import kotlinx.serialization.Serializable

/**
 * 消息数量请求体.
 */
@Serializable
data class MessageCountRequest(val status: Int)
