/*
 * Serializable verification data: a verification type, a request code and a second-verify flag,
 * each of which may be null.
 */
package com.sankuai.rms.kmp.account.base.net

import kotlinx.serialization.Serializable

@Serializable
data class NeedVerify(
    val verifyType: Int?,
    val verifyRequestCode: String?,
    val secondVerify: Boolean?
)
