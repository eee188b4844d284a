/*
 * Describes one selection by its title and type; the flat options, grouped options, chosen values
 * and the count bounds may each be null.
 */
package com.sankuai.ngboss.mainfeature.main.report.model

import android.support.annotation.Keep

@Keep
data class ReportSelection constructor(
    val title: String,
    val type: String,
    val options: List<Option>?,
    val groupOptions: List<OptionGroup>?,
    val values: List<String>?,
    val maxCount: Int?,
    val minCount: Int?
)
