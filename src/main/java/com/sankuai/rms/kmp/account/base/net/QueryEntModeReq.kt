/*
 * Serializable request carrying a merchant number and a tenant id, which defaults to 0 when not
 * given.
 */
package com.sankuai.rms.kmp.account.base.net

import kotlinx.serialization.Serializable

@Serializable
data class QueryEntModeReq(
    val merchantNo: String?,
    val tenantId: Int? = 0
)
