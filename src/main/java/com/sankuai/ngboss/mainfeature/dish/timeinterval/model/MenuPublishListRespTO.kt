/*
 * Pairs a nullable mutable list of MenuDetailTO with nullable paging data.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import android.support.annotation.Keep

@Keep
data class MenuPublishListRespTO(
        val items: MutableList<MenuDetailTO>?,
        val page: PageTO?
)
