/*
 * Holds a nullable numeric type paired with a display name.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class StatisticsMethod(
    val type: Int?,
    val name: String?
)
