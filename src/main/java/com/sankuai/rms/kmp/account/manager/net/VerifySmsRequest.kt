package com.sankuai.rms.kmp.account.manager.net

import kotlinx.serialization.Serializable
import unnamed.IntConverter
import unnamed.ParamsManager

/**
 * Request body for verifying an SMS code.
 */
@Serializable
data class VerifySmsRequest(
    val phone: String,
    val interCode: String,
    val smsCode: String,
    val platform: Int = IntConverter.toInt((ParamsManager.getAppInfo()?.let {
        /**
         * The platform default is re-read from app info on each construction.
         */
        it.platform
    })?.toInt()),
    val merchantNo: String? = null,
    val bizAcctId: Int? = null,
    val acctType: Int = 2,
    val verifySceneType: Int,
)
