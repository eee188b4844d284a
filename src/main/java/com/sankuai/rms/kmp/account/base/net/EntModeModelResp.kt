/*
 * Serializable response holding a tenant's entMode flag, root POI id and name, operator, and
 * creation and modification times as strings, all nullable.
 */
package com.sankuai.rms.kmp.account.base.net

import kotlinx.serialization.Serializable

@Serializable
data class EntModeModelResp(
    val tenantId: Int?,
    val entMode: Boolean?,
    val rootPoiId: Int?,
    val rootPoiName: String?,
    val operator: String?,
    val createdTime: String?,
    val modifiedTime: String?
)
