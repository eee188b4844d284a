/*
 * Serializable request with a required client type; tenantId and poiId default to 0L.
 */
package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

@Serializable
data class QueryResaleMessageReq(
    val clientType: Int,
    val tenantId: Long = 0L,
    val poiId: Long = 0L,
)
