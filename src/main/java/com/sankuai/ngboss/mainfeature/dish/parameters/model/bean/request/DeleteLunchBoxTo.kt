/*
 * Carries the ids of the boxes that a delete request names.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request

import android.support.annotation.Keep

@Keep
data class DeleteLunchBoxTo(
    val boxIds: List<Long>,
) {
}
