package com.sankuai.ng.rms.assistant.kmp.data.model

import kotlinx.serialization.Serializable

/**
 * AI助手入口请求参数
 */
@Serializable
data class AssistantEntranceRequest(
    val placeholder: String? = null
)
