/*
 * Request parameters for paging through one campaign's operation records by page number and size.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class OperationRecordRequestParam(
    var campaignId: Long,
    var pageNumber: Long,
    var pageSize: Long
)
