package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

/**
 * @ClassName DeleteResultTO.kt
 */
@Keep
data class DeleteResultTO(
    val ok: Boolean?
)
