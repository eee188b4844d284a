/*
 * Serializable request holding tenantId, poiId and versionCode, each of them nullable.
 */
package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

@Serializable
data class MerchantSettingReq(
    val tenantId: Long?,
    val poiId: Long?,
    val versionCode: String?,
)
