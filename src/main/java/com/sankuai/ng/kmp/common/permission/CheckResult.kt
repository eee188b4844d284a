/*
 * Serializable result that holds only whether the permission was authorized.
 */
package com.sankuai.ng.kmp.common.permission

import kotlinx.serialization.Serializable

@Serializable
data class CheckResult(val isAuthorized: Boolean)
