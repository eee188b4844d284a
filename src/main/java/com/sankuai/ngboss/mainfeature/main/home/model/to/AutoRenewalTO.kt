package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

/**
 * 续约流程待审核提示
 */
@Keep
data class AutoRenewalTO(
    val title: String,
    val content: String
)
