/*
 * Carries nullable counts of managed and expired managed POIs.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class ManagedPoiInfo(
        val managedPoiCount: Int?,
        val expiredManagedPoiCount: Int?
)
