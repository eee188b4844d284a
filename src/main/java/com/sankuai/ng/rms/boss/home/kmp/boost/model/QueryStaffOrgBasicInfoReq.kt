/*
 * Serializable request whose two nullable ids have no defaults, so callers must always pass them.
 */
package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

@Serializable
data class QueryStaffOrgBasicInfoReq (
    val bizAcctId: Int?,
    val orgId: Int?, // 用户组织id
)
