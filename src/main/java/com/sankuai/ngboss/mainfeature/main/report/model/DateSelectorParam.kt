/*
 * Bundles a date selector's limit range, an optional preselected range, the maximum range, a
 * switcher flag and a title.
 */
package com.sankuai.ngboss.mainfeature.main.report.model

import android.support.annotation.Keep

@Keep
data class DateSelectorParam(val limitRange: LimitRange, val selectedRange: SelectedRange?, val maxDateRange: Int, val showDateTypeSwitcher: Int, val title: String)
