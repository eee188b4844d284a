/*
 * Three required non-null fields: two integer ids and a name.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class PoiBaseInfoTO constructor(val tenantId: Int, val poiId: Int, val poiName: String)
