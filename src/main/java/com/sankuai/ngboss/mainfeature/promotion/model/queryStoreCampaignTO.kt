/*
 * Pairs one PageTO with a single StoreCampaignTO; both fields use non-null Kotlin types.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class queryStoreCampaignTO(var page: PageTO,
                                var items: StoreCampaignTO

)
