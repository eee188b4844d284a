package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

/**
 * 配置分组（单个配置组）
 */
@Serializable
data class ConfigResponse(
    val configKey: String? = null,
    val configItemInfoList: List<ConfigItemInfoListDTO>? = null,
)
