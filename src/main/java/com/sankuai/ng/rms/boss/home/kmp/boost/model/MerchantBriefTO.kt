/*
 * Serializable data holder with four nullable fields: poiId and tenantId are Long, while orgId and
 * orgType are Int.
 */
package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

@Serializable
data class MerchantBriefTO(
    val orgId: Int?,
    val orgType: Int?,
    val poiId: Long?,
    val tenantId: Long?,
)
