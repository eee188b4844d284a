/*
 * Holds one mutable, optional mrnVersion string that starts as null.
 */
package com.sankuai.ngboss.mainfeature.main.smart.model

import android.support.annotation.Keep

@Keep
data class SearchEntranceDataReq(
    var mrnVersion: String? = null
)
