/*
 * Carries a required token plus an account id and type, each defaulting to zero.
 */
package com.sankuai.rms.kmp.account.common.login.rms

import kotlinx.serialization.Serializable

@Serializable
data class ShortAccountLoginResultTo(
    val token: String,
    val bizAcctId: Int = 0,
    var accType: Int = 0,
)
