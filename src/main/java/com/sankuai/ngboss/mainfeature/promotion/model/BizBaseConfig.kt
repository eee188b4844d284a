/*
 * Carries one integer account mode as a mutable data holder.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class BizBaseConfig(
    var accountMode: Int
)
