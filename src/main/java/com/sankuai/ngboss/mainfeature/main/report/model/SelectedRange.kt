/*
 * Same start and end Long pair as LimitRange, plus an Int date type.
 */
package com.sankuai.ngboss.mainfeature.main.report.model

import android.support.annotation.Keep

@Keep
data class SelectedRange(val startDate: Long, val endDate: Long, val dateType: Int)
