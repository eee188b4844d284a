/*
 * Serializable permission id and description passed to a permission check.
 */
package com.sankuai.ng.kmp.common.permission

import kotlinx.serialization.Serializable

@Serializable
data class CheckParams(
    val permissionId: Int,
    val permissionDesc: String
)
