/*
 * Token pair with expiry and refresh timings; with kotlinx.serialization, fields that have no
 * default must be present when decoding, though they may be null.
 */
package com.sankuai.rms.kmp.account.base.net

import kotlinx.serialization.Serializable

@Serializable
data class AccessToken(
    val accessToken: String?,
    val refreshToken: String?,
    val expireIn: Long?,
    val refreshIn: Long?,
)
