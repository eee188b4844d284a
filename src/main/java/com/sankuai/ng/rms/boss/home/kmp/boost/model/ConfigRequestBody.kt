package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

/**
 * KMP 配置拉取请求体
 * 使用 kotlinx.serialization 序列化
 */
@Serializable
data class ConfigRequestBody(
    val poiId: Long? = null,
    val orgId: Int? = null,
    val orgType: Int? = null,
    val configKeys: List<String>? = null,
)
