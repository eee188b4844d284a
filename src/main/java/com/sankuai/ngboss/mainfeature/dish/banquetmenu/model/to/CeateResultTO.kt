package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

/**
 * @ClassName CeateResultTO.kt
 */
@Keep
data class CeateResultTO(
    val id: Long?
)
