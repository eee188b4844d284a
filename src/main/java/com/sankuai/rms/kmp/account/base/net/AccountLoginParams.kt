/*
 * Serializable login request carrying merchant, account, password and fingerprint; challengeInfo
 * defaults to null when not passed.
 */
package com.sankuai.rms.kmp.account.base.net

import kotlinx.serialization.Serializable

@Serializable
data class AccountLoginParams(
    val merchantNo: String,
    val account: String,
    val password: String,
    val fingerprint: String,
    val challengeInfo: ChallengeInfo? = null,
)
