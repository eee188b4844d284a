/*
 * Request body for a password reset, serialized with kotlinx.serialization; phone, interCode,
 * newPwd, smsVerifyToken, resetPwdScene and fingerprint are required, and the other fields fall
 * back to defaults.
 */
package com.sankuai.rms.kmp.account.manager.net

import com.sankuai.rms.kmp.account.base.net.ChallengeInfo
import kotlinx.serialization.Serializable
import unnamed.ParamsManager

/**
 * businessLine defaults to the params versionCode, or 0 when params are null.
 */
@Serializable
internal data class ResetPasswordRequest(
    val businessLine: Int = ParamsManager.INSTANCE.params?.versionCode ?: 0,
    val bizAcctId: Int? = null,
    val acctType: Int = 2,
    val merchantNo: String? = null,
    val phone: String,
    val interCode: String,
    val newPwd: String,
    val operator: String? = null,
    val smsVerifyToken: String,
    val resetPwdScene: Int,
    val challengeInfo: ChallengeInfo? = null,
    val fingerprint: String,
)
