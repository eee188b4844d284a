/*
 * Serializable data holder with a single nullable Int field, loginResult.
 */
package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginValidateResp(
    val loginResult: Int?,
)
