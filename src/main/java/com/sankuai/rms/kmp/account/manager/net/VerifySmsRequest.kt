/*
 * Serializable request body for checking an SMS code, where the caller supplies the phone, inter
 * code, SMS code and scene type.
 */
package com.sankuai.rms.kmp.account.manager.net

import kotlinx.serialization.Serializable
import unnamed.ParamsManager

/**
 * The platform default is read from ParamsManager each time an instance is built, and falls back
 * to 0 when params or platform is null.
 */
@Serializable
data class VerifySmsRequest(
    val phone: String,
    val interCode: String,
    val smsCode: String,
    val platform: Int = ParamsManager.INSTANCE.params?.platform?.toInt() ?: 0,
    val merchantNo: String? = null,
    val bizAcctId: Int? = null,
    val acctType: Int = 2,
    val verifySceneType: Int,
)
