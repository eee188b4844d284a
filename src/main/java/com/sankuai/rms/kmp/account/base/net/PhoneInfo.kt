/*
 * Serializable phone entry made of an international code and a phone number, both required and
 * non-null.
 */
package com.sankuai.rms.kmp.account.base.net

import kotlinx.serialization.Serializable

@Serializable
data class PhoneInfo(
    val interCode: String,
    val phone: String,
)
