/*
 * Carries the same paging fields as Page, but typed as Int instead of Long.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class PageTO(
        var pageNo: Int,
        var pageSize: Int,
        var totalCount: Int,
        var totalPageCount: Int
)
