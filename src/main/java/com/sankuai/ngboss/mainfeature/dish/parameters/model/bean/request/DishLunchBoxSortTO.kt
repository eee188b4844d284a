/*
 * Carries box id and rank pairs as one list for a sort request.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request

import android.support.annotation.Keep

@Keep
data class DishLunchBoxSortTO(
        val boxList: ArrayList<BoxRankItem>
)
