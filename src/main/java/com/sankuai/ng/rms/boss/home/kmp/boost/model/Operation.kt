/*
 * Serializable group of five nullable fields, carried in MerchantDetailTO's operation property.
 */
package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

@Serializable
data class Operation(
    val businessCategory: Int?,
    val logo: String?,
    val businessArea: Int?,
    val rent: Long?,
    val employeeNum: Int?
)
