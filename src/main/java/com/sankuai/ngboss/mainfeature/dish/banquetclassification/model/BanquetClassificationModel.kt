/*
 * Pairs a paging Page with a mutable list of BanquetClassificationTO; either may be null.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetclassification.model

import android.support.annotation.Keep

@Keep
data class BanquetClassificationModel(
    var page: Page?,
    var items: MutableList<BanquetClassificationTO>?
)
