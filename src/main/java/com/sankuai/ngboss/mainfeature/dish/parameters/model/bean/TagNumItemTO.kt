/*
 * Pairs an attribute type with its count; either may be null.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean

import android.support.annotation.Keep

@Keep
data class TagNumItemTO(
        var attrType: Int?,
        var count: Int?
)
