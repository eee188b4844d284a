/*
 * Holds per-channel execution rules, starting as an empty mutable list.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class CampaignExecutionTO(
    var channelExecutionRuleList: List<ChannelExecutionRule> = mutableListOf()
)
