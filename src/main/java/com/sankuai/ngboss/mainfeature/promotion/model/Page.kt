/*
 * Paging metadata stored as Long: page number, size, total items and total pages.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class Page(
        var pageNo: Long,
        var pageSize: Long,
        var totalCount: Long,
        var totalPageCount: Long
)
