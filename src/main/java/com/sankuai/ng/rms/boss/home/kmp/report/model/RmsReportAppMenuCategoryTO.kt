/*
 * Serializable wrapper around one optional menu data object; a missing key decodes as null.
 */
package com.sankuai.ng.rms.boss.home.kmp.report.model

import kotlinx.serialization.Serializable

@Serializable
data class RmsReportAppMenuCategoryTO(
    val adminAppMenuDataTO: RmsReportAdminAppMenuDataTO? = null
)
