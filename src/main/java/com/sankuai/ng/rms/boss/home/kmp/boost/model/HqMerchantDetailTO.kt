/*
 * Serializable wrapper around one nullable OrgDetailTO value.
 */
package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

@Serializable
data class HqMerchantDetailTO(
    val orgDetailTO: OrgDetailTO?,
)
