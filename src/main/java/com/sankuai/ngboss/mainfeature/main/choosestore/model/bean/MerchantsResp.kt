/*
 * Holds a paged merchant response: page info, a count and three merchant lists, each field
 * nullable.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

import android.support.annotation.Keep

@Keep
data class MerchantsResp(
    var page: Page?,
    var directDisplay: Boolean?,
    var merchantCount: Int?,
    var bigMerchants: MutableList<MerchantPoi>?,
    var smallMerchants: MutableList<MerchantPoi>?,
    var poiMerchants: List<MerchantPoi>?
)
