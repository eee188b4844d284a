/*
 * Holds a sign with an optional token, account id and account type, serialized under fixed key
 * names.
 */
package com.sankuai.rms.kmp.account.common.login.rms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardLoginSignTO(
    @SerialName("sign")
    val sign: String?,
    @SerialName("token")
    val token: String? = null,
    @SerialName("bizAcctId")
    var bizAcctId: Int = 0,
    @SerialName("accType")
    var accType: Int = 0,
)
