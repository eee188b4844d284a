/*
 * Paged list request whose publishTypes defaults to both publish (7) and delete (8) types.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

@Keep
data class PushBanquetMenuListReqTO(
        val pageSize: Int?,
        val pageNo: Int?,
        val publishTypes: List<Int> = listOf(PushBanquetMenu.TYPE_PUBLISH_BANQUET, PushBanquetMenu.TYPE_DELETE)
)
