/*
 * Serializable data holder for a token, merchantNo and loginType, each of which may be null.
 */
package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginValidateReq(
    val token: String?,
    val merchantNo: String?,
    val loginType: Int?,
)
