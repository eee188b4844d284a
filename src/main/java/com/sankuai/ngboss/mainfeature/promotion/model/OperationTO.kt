/*
 * One page of operation records. By default it holds a Page of zeros and an empty list.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class OperationTO(
    var page: Page = Page(0L, 0L, 0L, 0L),
    var items: List<OperationItem> = mutableListOf()
)
