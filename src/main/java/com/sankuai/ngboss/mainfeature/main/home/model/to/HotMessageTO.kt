/*
 * Pairs a page of hot message items with its paging counters.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class HotMessageTO(
    val page: Page?, val items: List<HotMessageItem>?
) {
    /**
     * Always returns spanCount regardless of position, so each item spans the full row.
     */
    fun getSpanSize(position: Int, spanCount: Int): Int {
        return spanCount
    }


    @Keep
    data class Page(
        var pageNo: Int?,
        var pageSize: Int?,
        var totalCount: Int?,
        var totalPageSize: Int?
    )
}
