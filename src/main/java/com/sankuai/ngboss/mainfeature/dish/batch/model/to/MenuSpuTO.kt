package com.sankuai.ngboss.mainfeature.dish.batch.model.to

import android.support.annotation.Keep

/**
 * Wraps MenuSpu entries and defaults to a new empty list rather than null.
 */
@Keep
data class MenuSpuTO(var menuSpuTOs: List<MenuSpu> = arrayListOf())
