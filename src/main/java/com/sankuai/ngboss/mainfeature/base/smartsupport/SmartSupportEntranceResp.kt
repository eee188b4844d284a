/*
 * Response with two required Boolean flags: entrance and top banner visibility.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

import android.support.annotation.Keep

@Keep
data class SmartSupportEntranceResp(
    var isEntranceVisible: Boolean,
    var isTopBannerVisible: Boolean
)
