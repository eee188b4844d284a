/*
 * Holds one nullable Boolean, entranceVisible, with no other behavior.
 */
package com.sankuai.ngboss.mainfeature.main.smart.model

import android.support.annotation.Keep

@Keep
data class SearchEntrance(
    val entranceVisible: Boolean?
)
