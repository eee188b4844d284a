/*
 * Switch state for one tenant, POI and IM type, held as a boolean.
 */
package com.sankuai.ngboss.mainfeature.im.model.to

import android.support.annotation.Keep

@Keep
data class ImSwitchStatusTO(
        val tenantId: Int,
        val poiId: Int,
        val imtype: Int,
        val imSwitchStatus: Boolean)
