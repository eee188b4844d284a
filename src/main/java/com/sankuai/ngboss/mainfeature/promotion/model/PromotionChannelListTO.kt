/*
 * Wraps a nullable list of campaign channels; callers must handle null separately from an empty
 * list.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class PromotionChannelListTO(
        var campaignChannelList: List<ChannelTO>?
)
