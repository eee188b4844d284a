package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

/**
 * @description 渠道构成
 */
@Keep
data class ChannelCompositionMetrics(
    val orderChannelName : String? = null,
    val proportion : String? = null,
    val value : String? = null
)
