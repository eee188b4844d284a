/*
 * Serializable permission outcome: the approver's id and name, plus upgraded and authorized flags.
 */
package com.sankuai.ng.kmp.common.permission

import kotlinx.serialization.Serializable

@Serializable
data class RequestResult(
    val approverId: Int,
    val approverName: String,
    val isUpgraded: Boolean,
    val isAuthorized: Boolean
)
