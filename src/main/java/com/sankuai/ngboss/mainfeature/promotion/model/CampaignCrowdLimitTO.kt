/*
 * Stores a campaign's crowd limit as nullable scope and crowd-type codes and turns them into
 * two-colored description text. isOnlyForVip is recomputed from both fields on every read, so
 * calling setAllCanUse or setOnlyForVip changes what getCrowdDescription returns afterwards.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.ColorRes
import unnamed.NgBoxUtils

@Keep
data class CampaignCrowdLimitTO(
        var scope: Int? = null,
        var crowdType: Int? = null,
) {
    /**
     * Null fields count as 0, so this is true only when scope is not 1 and crowdType is 1; for
     * example, scope null with crowdType 1 gives true.
     */
    val isOnlyForVip
        get() = NgBoxUtils.intOrDefault(scope, 0) != 1 && NgBoxUtils.intOrDefault(crowdType, 0) == 1

    fun getCrowdDescription(withLink: Boolean): SpannableString {
        when {
            isOnlyForVip -> {
                if (withLink) {
                    val fillingVip = "非会员不可参与，仅用于设置会员卡权益，需收银机V5.17.10及以上版本支持。查看如何设置卡权益"
                    // The text up to and including the first full stop gets the assist color, and
                    // the rest gets the link color.
                    val hintVipEndPoint = fillingVip.indexOf("。")
                    val vipString = SpannableString(fillingVip)
                    vipString.setSpan(ForegroundColorSpan(ResourceUtils.getColor(ColorRes.NGAssistTextColor)), 0, hintVipEndPoint + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    vipString.setSpan(ForegroundColorSpan(ResourceUtils.getColor(ColorRes.NGLinkColor)), hintVipEndPoint + 1, vipString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    return vipString
                } else {
                    val fillingVip = "非会员不可参与，仅用于会员卡权益设置折扣，设置后会员可参与活动，查看如何设置卡权益"
                    // This text splits at its first comma instead, so only the leading clause gets
                    // the assist color.
                    val hintVipEndPoint = fillingVip.indexOf("，")
                    val vipString = SpannableString(fillingVip)
                    vipString.setSpan(ForegroundColorSpan(ResourceUtils.getColor(ColorRes.NGAssistTextColor)), 0, hintVipEndPoint + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    vipString.setSpan(ForegroundColorSpan(ResourceUtils.getColor(ColorRes.NGLinkColor)), hintVipEndPoint + 1, vipString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    return vipString
                }
            }
            else -> {
                return SpannableString("会员和非会员均可参与活动")
            }
        }
    }

    /**
     * Setting scope to 1 makes isOnlyForVip false whatever crowdType holds.
     */
    fun setAllCanUse() {
        scope = 1
        crowdType = null
    }

    fun setOnlyForVip() {
        scope = 2
        crowdType = 1
    }
}
