/*
 * Groups a list of role ids with a poi id and a scope; every field may be null.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class RoleLimitList(var poiId: Long?,
                         var scope: Int?,
                         var roleIdList: List<Long>?
)
