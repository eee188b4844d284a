package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

/**
 * @ClassName EditResultTO.kt
 */
@Keep
data class EditResultTO(
    val ok: Boolean?
)
