/*
 * Serializable ad entry whose fields are all nullable, so readers must null-check each one before
 * use.
 */
package com.sankuai.ng.rms.boss.home.kmp.advertisment.model

import kotlinx.serialization.Serializable

@Serializable
data class AdBean(
    val imgUrl: String?,
    val redirectUrl: String?,
    val id: Long?,
    val sort: Int?,
    val showing: Boolean?,
    val duration: Int?,
    val frequency: Int?
)
