/*
 * Serializable data class holding challenge request and response codes and a second-verify flag,
 * all nullable.
 */
package com.sankuai.rms.kmp.account.base.net

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeInfo(
    val requestCode: String?,
    val responseCode: String?,
    val secondVerify: Boolean?
)
