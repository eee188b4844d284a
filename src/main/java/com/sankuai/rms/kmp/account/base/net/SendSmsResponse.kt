/*
 * Serializable SMS-send reply whose phone, interCode and needVerify fields may each be null.
 */
package com.sankuai.rms.kmp.account.base.net

import kotlinx.serialization.Serializable

@Serializable
data class SendSmsResponse(
    val phone: String?,
    val interCode: String?,
    val needVerify: NeedVerify?
)
