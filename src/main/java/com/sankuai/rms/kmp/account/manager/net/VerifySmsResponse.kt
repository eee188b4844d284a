package com.sankuai.rms.kmp.account.manager.net

import kotlinx.serialization.Serializable

/**
 * 验证验证码接口响应数据
 */
@Serializable
data class VerifySmsResponse(
    val phone: String?,
    val interCode: String?,
    val verifyPhoneToken: String?,
    val responseCode: String?,
)
