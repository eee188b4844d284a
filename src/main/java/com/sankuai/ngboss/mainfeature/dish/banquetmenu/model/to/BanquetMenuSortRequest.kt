/*
 * Request body listing banquet IDs, each paired with an integer rank.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

@Keep
data class BanquetMenuSortRequest(
    var banquetList: List<BanquetSortItem>?
){

    @Keep
    data class BanquetSortItem(var banquetId: Long?, var rank: Int?)
}
