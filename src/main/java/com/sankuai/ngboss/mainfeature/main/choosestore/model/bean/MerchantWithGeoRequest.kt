/*
 * Carries paging fields, name and query text, and optional merchant numbers and city id list.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

import android.support.annotation.Keep

@Keep
data class MerchantWithGeoRequest(
    var pageNo: Int,
    var pageSize: Int,
    var orgName: String,
    var queryString: String,
    var merchantNo: Int?,
    var currentMerchantNo: Int?,
    var cityIdList: List<Int>?
)
