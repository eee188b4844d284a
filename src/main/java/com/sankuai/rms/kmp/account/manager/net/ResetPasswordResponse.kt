/*
 * Reply to a password reset request: a result flag plus needVerify, which may be null.
 */
package com.sankuai.rms.kmp.account.manager.net

import com.sankuai.rms.kmp.account.base.net.NeedVerify
import kotlinx.serialization.Serializable

@Serializable
internal data class ResetPasswordResponse(
    val result: Boolean,
    val needVerify: NeedVerify?,
)
