/*
 * Serializable error payload with a code and message; stackTrace defaults to null.
 */
package com.sankuai.rms.kmp.account.base.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiException(
    val errorCode: Int,
    val errorMsg: String,
    val stackTrace: String? = null,
)
