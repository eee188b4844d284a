/*
 * Serializable status code with an error message that may be null.
 */
package com.sankuai.ng.kmp.common.permission

import kotlinx.serialization.Serializable

@Serializable
data class CheckResultWithSaasControl(
    val status: Int,
    val errorMsg: String?
)
