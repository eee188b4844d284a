/*
 * Holds paging metadata alongside a list of store campaigns; both fields default to null.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.manage

import android.support.annotation.Keep
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO

@Keep
data class PromotionManageItemTO(
    var page: PromotionManagePageTO? = null,
    var items: ArrayList<StoreCampaignTO>? = null
)
