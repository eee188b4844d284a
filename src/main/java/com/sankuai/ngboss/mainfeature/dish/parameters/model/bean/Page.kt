/*
 * Immutable paging data: page number, size, total items, total pages.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean

import android.support.annotation.Keep

@Keep
data class Page(
        val pageNo: Int,
        val pageSize: Int,
        val totalCount: Int,
        val totalPageCount: Int)
