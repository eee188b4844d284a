/*
 * Holds a single nullable storage key, null unless a value is set.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean

import android.support.annotation.Keep

@Keep
data class SelectDishResponse(
    var storageKey: String? = null
)
