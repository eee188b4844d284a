/*
 * Serializable wrapper around a mutable, nullable list of ForgotVerifyAccount entries, defaulting
 * null.
 */
package com.sankuai.rms.kmp.account.common.model

import kotlinx.serialization.Serializable

@Serializable
data class ForgotVerifyAccInfo(
    var list: MutableList<ForgotVerifyAccount>? = null,
)
