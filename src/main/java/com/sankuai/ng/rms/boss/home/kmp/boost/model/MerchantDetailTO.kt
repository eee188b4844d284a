package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

/**
 * 门店信息
 * */
@Serializable
data class MerchantDetailTO(
    val core: Core?,
    val operation: Operation?,
    val hqOrg: HqOrg?,
)
