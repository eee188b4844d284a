package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

/**
 * @ClassName DeleteBanquetMenuReqTO.kt
 */
@Keep
data class DeleteBanquetMenuReqTO(
    val banquetId: Long?
)
