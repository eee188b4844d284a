/*
 * Nullable filters by service and poi ID lists, status and type, plus paging fields.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class QueryServiceListReq(
    val serviceIdList:List<Int>?,
    val poiIdList:List<Int>?,
    val serviceStatus:Int?,
    val queryType:Int?,
    val pageSize:Int?,
    val pageNo:Int?
)
