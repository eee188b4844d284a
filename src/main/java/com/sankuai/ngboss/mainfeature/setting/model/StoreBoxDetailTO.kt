/*
 * Immutable pair of nullable poi and box names.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import android.support.annotation.Keep

@Keep
data class StoreBoxDetailTO(
    val poiName : String?,
    val boxName : String?
)
