package com.sankuai.ng.rms.boss.home.kmp.smartsearch.model

import kotlinx.serialization.Serializable

/**
 * 智能搜索入口配置项
 *
 */
@Serializable
data class SearchEntrance(
    val entranceVisible: Boolean? = null,
)
