/*
 * Holds an area's integer id and name as mutable data.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class AreaTO(
    var id: Int,
    var name: String
)
