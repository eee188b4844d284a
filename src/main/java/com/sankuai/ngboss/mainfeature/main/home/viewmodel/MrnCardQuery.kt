/*
 * Holds an optional component id with its statistics methods and metrics ranges; any field may be
 * null.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import android.support.annotation.Keep
import com.sankuai.ngboss.mainfeature.main.home.model.to.MetricsRange
import com.sankuai.ngboss.mainfeature.main.home.model.to.StatisticsMethod

@Keep
data class MrnCardQuery(
        val componentId: Int?,
        val statisticsMethod: List<StatisticsMethod>?,
        val metricsRangeList: List<MetricsRange>?
)
