/*
 * Wraps a nullable list of MerchantPoi records under the name orgs.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

import android.support.annotation.Keep

@Keep
data class MerchantTOs(
    val orgs: List<MerchantPoi>?
)
