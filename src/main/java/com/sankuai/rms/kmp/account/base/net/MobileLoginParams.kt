package com.sankuai.rms.kmp.account.base.net

import kotlinx.serialization.Serializable
import unnamed.ParamsManager

/**
 * The businessLine default is read each time params are built, so params built with no current
 * context carry 0.
 */
@Serializable
data class MobileLoginParams(
    // Falls back to the business line of the current context, or 0 when there is none
    val businessLine: Int = ParamsManager.INSTANCE.params?.versionCode ?: 0,
    val phoneInfo: PhoneInfo,
    val smsCode: String,
    val merchantNo: String,
    val fingerprint: String,
    val challengeInfo: ChallengeInfo? = null
) {
    companion object {
    }
}
