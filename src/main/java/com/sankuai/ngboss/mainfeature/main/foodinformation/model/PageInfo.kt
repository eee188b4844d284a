/*
 * Paging details for a list: the current page, its size and overall totals.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.model

import android.support.annotation.Keep

@Keep
data class PageInfo(
        var pageNo: Int,
        var pageSize: Int,
        var totalCount: Int,
        var totalPageSize: Int
)
