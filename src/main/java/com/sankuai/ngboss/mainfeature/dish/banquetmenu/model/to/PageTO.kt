/*
 * Holds nullable paging numbers returned with a list of entries.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

@Keep
data class PageTO(val pageNo: Int?, val pageSize: Int?, val totalCount: Int?, val totalPageCount: Int?)
