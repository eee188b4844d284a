package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

/**
 * 配置项键值对
 */
@Serializable
data class ConfigItemInfoListDTO(
    val itemKey: String? = null,
    val value: String? = null
)
