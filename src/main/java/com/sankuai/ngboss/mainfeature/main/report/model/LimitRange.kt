/*
 * Immutable start and end pair of Long values; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.sankuai.ngboss.mainfeature.main.report.model

import android.support.annotation.Keep

@Keep
data class LimitRange(val startDate: Long, val endDate: Long)
