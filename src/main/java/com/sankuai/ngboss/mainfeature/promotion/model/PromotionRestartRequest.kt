/*
 * Pairs a campaign id with an end date string; the defaults allow a no-argument constructor.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class PromotionRestartRequest(var campaignId: Long = 0L,
                                   var endDate: String = "")
