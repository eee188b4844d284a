/*
 * Paging state; pageNo and pageSize default to 1 and 20, totals start null.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetclassification.model

import android.support.annotation.Keep

@Keep
data class Page(
    var pageNo: Int? = 1,
    var pageSize: Int? = 20,
    var totalCount: Int? = null,
    var totalPageCount: Int? = null
)
