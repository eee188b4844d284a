/*
 * Holds paging counters; each nullable field defaults to zero when omitted.
 */
package com.sankuai.ngboss.mainfeature.dish.picture

import android.support.annotation.Keep

@Keep
data class PageTO(
    val pageNo: Int? = 0,
    val pageSize: Int? = 0,
    val totalPageSize: Int? = 0,
    val totalCount: Int? = 0
)
