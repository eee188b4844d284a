/*
 * Paging request values; by default page one with an unbounded page size.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

import android.support.annotation.Keep

@Keep
data class PageTO(
    var pageSize: Int = Int.MAX_VALUE,
    var pageNo: Int = 1
)
