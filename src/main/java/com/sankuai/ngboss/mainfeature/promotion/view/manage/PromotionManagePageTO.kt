/*
 * Paging metadata with defaults: page 1, 20 per page, no items, one page.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.manage

import android.support.annotation.Keep

@Keep
data class PromotionManagePageTO(
    var pageNo: Int = 1,
    var pageSize: Int = 20,
    var totalCount: Int = 0,
    var totalPageCount: Int = 1
)
