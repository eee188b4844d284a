/*
 * Wraps a channel code and name as a selectable item whose enabled flag can be set. It is marked
 * low-version when the matching store feature is unavailable.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import com.sankuai.ngboss.ui.select.SelectItem
import android.support.annotation.Keep
import unnamed.NgBoxUtils
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType
import unnamed.StoreFeatureSwitch
import unnamed.VersionManager

@Keep
data class ChannelTO(var code: Int?, var name: String?) : SelectItem {

    override fun enable(): Boolean {
        return enable
    }

    override fun isLowVersion(): Boolean {
        // True only for take-away or self-take channels whose feature switch has no valid URL in
        // VersionManager. Other channel codes are never low-version.
        return (!VersionManager.getInstance().hasValidUrl(StoreFeatureSwitch.PROMOTION_TAKE_AWAY_CHANNEL) && channelCode == PromotionChannelType.TAKE_AWAY.code)
                || (!VersionManager.getInstance().hasValidUrl(StoreFeatureSwitch.PROMOTION_SELF_TAKE_CHANNEL) && channelCode == PromotionChannelType.SELF_TAKE.code)
    }

    override fun getItemName(): String {
        return channelName
    }

    var enable: Boolean = true
    /**
     * A null code reads as 0.
     */
    val channelCode: Int
        get() = NgBoxUtils.intOrDefault(code, 0)

    val channelName: String
        get() = name ?: ""

}
