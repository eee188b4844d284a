/*
 * Serializable permission request: numeric id, description and a nullable upgrade type.
 */
package com.sankuai.ng.kmp.common.permission

import kotlinx.serialization.Serializable

@Serializable
data class RequestParams(val permissionId: Int, val permissionDesc: String, val upgradePermissionType: String?)
