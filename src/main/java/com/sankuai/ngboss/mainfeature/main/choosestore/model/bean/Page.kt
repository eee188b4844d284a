/*
 * Paging metadata for a list response; only totalCount is declared non-nullable.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

import android.support.annotation.Keep

@Keep
data class Page(
    var pageNo: Int?,
    var pageSize: Int?,
    var totalCount: Int,
    var totalPageSize: Int?
)
