/*
 * Holds paging numbers: total defaults to null, while pageNo and pageSize must be passed.
 */
package com.sankuai.ngboss.mainfeature.main.poiselector.model.to

import android.support.annotation.Keep

@Keep
data class Page(
    val total: Int? = null,
    val pageNo: Int?,
    val pageSize: Int?
)
