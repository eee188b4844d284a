/*
 * Serializable account record; rawData defaults to null, so decoded input may omit it.
 */
package com.sankuai.rms.kmp.account.common.model

import kotlinx.serialization.Serializable

@Serializable
data class AccountUser(
    val accountId: Long,
    val token: String,
    val accountType: Int,
    val rawData: String? = null
) {
}
