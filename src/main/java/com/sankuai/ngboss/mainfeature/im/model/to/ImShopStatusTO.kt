/*
 * Shop status record for a tenant, POI and IM type, with the status as an integer code.
 */
package com.sankuai.ngboss.mainfeature.im.model.to

import android.support.annotation.Keep

@Keep
data class ImShopStatusTO(val tenantId: Int,
                          val poiId: Int,
                          val imType: Int,
                          val imShopStatus: Int)
