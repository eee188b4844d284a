package com.sankuai.ngboss.baselibrary.utils

import android.support.annotation.Keep

/***
 * 优惠活动1.0
 */
@Keep
data class NgPromotionV1(
    val useNative:Boolean,
)
