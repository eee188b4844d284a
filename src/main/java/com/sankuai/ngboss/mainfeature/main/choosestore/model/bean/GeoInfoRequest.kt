/*
 * Keep-annotated request holding a mutable, nullable list of tenant ids.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

import android.support.annotation.Keep

@Keep
data class GeoInfoRequest(
    var tenantIds: MutableList<Long>?,
)
