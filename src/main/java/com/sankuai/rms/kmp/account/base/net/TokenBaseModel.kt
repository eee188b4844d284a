/*
 * Serializable token reply bundling accessToken, bizAcct, needChange and needVerify, any of which
 * may be null.
 */
package com.sankuai.rms.kmp.account.base.net

import kotlinx.serialization.Serializable

@Serializable
data class TokenBaseModel(
    val accessToken: AccessToken?,
    val bizAcct: AccountInfo?,
    val needChange: NeedChangeModel?,
    val needVerify: NeedVerify?,
)
