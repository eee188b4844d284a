/*
 * Serializable account record in which every field is nullable, so each may hold null.
 */
package com.sankuai.rms.kmp.account.base.net

import kotlinx.serialization.Serializable

@Serializable
data class AccountInfo(
    val id: Int?,
    val login: String?,
    val maskMobile: String?,
    val tenantId: String?,
)
