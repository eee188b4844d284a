/*
 * Wraps a nullable list of banquet categories as a single payload.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

@Keep
data class BanquetMenuListTO(
    val detailList: MutableList<BanquetMenuCategoryTO>?,
)
