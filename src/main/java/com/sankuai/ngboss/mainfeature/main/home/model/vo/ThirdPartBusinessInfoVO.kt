/*
 * Picks the first takeaway entry and the first store entry out of businessInfoTOList once, at
 * construction, and derives all the takeaway and store display values from those two cached
 * entries. Reassigning businessInfoTOList later does not change them. A missing entry, or a
 * missing field in one, falls back to not correlated, not on business, an empty URL or a default
 * title.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.vo

import android.graphics.drawable.Drawable
import android.support.annotation.Keep
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.mainfeature.main.home.model.to.BusinessInfoSpanProvider
import com.sankuai.ngboss.mainfeature.main.home.model.to.ThirdPartBusinessInfoTO

/**
 * 三方业务信息VO层
 *
 * @param businessInfoTOList 三方业务信息列表
 */
@Keep
data class ThirdPartBusinessInfoVO(
    var businessInfoTOList: List<ThirdPartBusinessInfoTO>
) : BusinessInfoSpanProvider {

    // 外卖业务信息，构造时确定
    private val takeAwayInfo: ThirdPartBusinessInfoTO? = businessInfoTOList.firstOrNull { it.isTakeAway() }

    // 点评业务信息，构造时确定
    private val meituanStoreInfo: ThirdPartBusinessInfoTO? = businessInfoTOList.firstOrNull { it.isMeituanStore() }

    /**
     * 是否外卖已关联
     */
    fun isTakeAwayCorrelated(): Boolean = takeAwayInfo?.isCorrelated() ?: false

    /**
     * 外卖营业状态的背景
     *
     *  @return 背景
     */
    fun getTakeAwayBusinessStatusBackgroud(): Drawable {

        // Both isTakeAwayCorrelated and isTakeAwayOnBusiness read false when there is no takeaway
        // entry. In that case the not-on-business background and the 休息中 text are shown.
        return if (isTakeAwayOnBusiness()) {
            ResourceUtils.getDrawable(R.drawable.ng_waimai_on_business_bg)
        } else {
            ResourceUtils.getDrawable(R.drawable.ng_waimai_not_on_business_bg)
        }
    }

    /**
     * 营业状态文字
     *
     *  @return 文字
     */
    fun getTakeAwayBusinessStatusText(): String =
        if (isTakeAwayOnBusiness()) {
            "营业中"
        } else {
            "休息中"
        }

    /**
     * 是否外卖营业状态
     */
    fun isTakeAwayOnBusiness(): Boolean = takeAwayInfo?.isOnBussiness() ?: false

    /**
     * 是否外卖需要展示营业状态
     */
    fun isTakeWayShowBusinessStatus(): Boolean {
        // Both conditions must hold. A correlated entry whose businessStatus is null shows no
        // status, and so does a missing entry, because isTakeAwayCorrelated then returns false.
        if (isTakeAwayCorrelated() && takeAwayInfo?.businessStatus != null) {
            return true
        }
        return false
    }

    /**
     * 外卖描述
     */
    fun getTakeAwayDescription() =
        if (isTakeAwayCorrelated()) "日常订单管理，经营数据分析" else "拓展营业空间，线上线下统一管理"

    /**
     * 是否点评已关联
     */
    fun isMeituanStoreCorrelated(): Boolean = meituanStoreInfo?.isCorrelated() ?: false

    /**
     * 获得三方的详情url
     */
    fun getTakeAwayUrl() = takeAwayInfo?.businessUrl ?: ""

    /**
     * Returns an empty string when there is no store entry or its businessUrl is null.
     */
    fun getMeituanStoreUrl() = meituanStoreInfo?.businessUrl ?: ""

    /**
     * 获得三方的标题
     */
    fun getTakeAwayTitle() = takeAwayInfo?.businessName ?: "美团外卖店铺"

    /**
     * Falls back to a fixed title when there is no store entry or its businessName is null.
     */
    fun getMeituanStoreTitle() = meituanStoreInfo?.businessName ?: "美团点评店铺"

    /**
     * Returns spanCount for every position, so this item always asks for the full span count.
     */
    override fun getSpanSize(position: Int, spanCount: Int) = spanCount
}
