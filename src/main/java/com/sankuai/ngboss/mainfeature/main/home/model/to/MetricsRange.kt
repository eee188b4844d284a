/*
 * Names one metric by code, with a separate display name.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class MetricsRange(
    val metricsCode: Int?, val metricsName: String?, val displayName: String?
)
