/*
 * Pairs a channel id with an execution type.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class ChannelExecutionRule(
    var channelId: Int,
    var executionType: Int
) {

}
