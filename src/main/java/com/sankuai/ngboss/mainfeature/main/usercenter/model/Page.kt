/*
 * Paging parameters that default to pageNo 1 with pageSize 10 each.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.model

import android.support.annotation.Keep

@Keep
data class Page(
    val pageNo: Int = 1,
    val pageSize: Int = 10
)
