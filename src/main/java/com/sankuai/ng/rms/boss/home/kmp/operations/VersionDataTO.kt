/*
 * Serializable pair of a nullable integer code and a nullable URL string.
 */
package com.sankuai.ng.rms.boss.home.kmp.operations

import kotlinx.serialization.Serializable

@Serializable
data class VersionDataTO(
    val code: Int?,

    val url: String?
)
