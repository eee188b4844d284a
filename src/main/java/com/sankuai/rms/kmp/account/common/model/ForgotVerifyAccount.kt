/*
 * Serializable entry; its nullable fields have no defaults, and partType is a non-null Int.
 */
package com.sankuai.rms.kmp.account.common.model

import kotlinx.serialization.Serializable

@Serializable
data class ForgotVerifyAccount(
    val ticket: String?,
    val login: String?,
    val partKey: String?,
    val partType: Int,
    val bgSources: MutableList<String>?,
)
