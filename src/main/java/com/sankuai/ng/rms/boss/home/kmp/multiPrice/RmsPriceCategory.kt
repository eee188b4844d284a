package com.sankuai.ng.rms.boss.home.kmp.multiPrice

import kotlinx.serialization.Serializable

/**
 * 价格品类
 */

@Serializable
data class RmsPriceCategory(
    val code: Int?,
    val name: String?
)
