/*
 * Wraps one goods item and derives display and navigation values from its raw fields on each read,
 * with nothing cached. The price is shown with a currency sign, the validity range is reformatted,
 * and a purchase link is built with query parameters. serviceStatus is sorted into three flags,
 * and bizType picks a tracking id.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.DateUtils
import unnamed.Platform2
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ServiceStatus
import unnamed.StringUtils2

@Keep
data class WmMarketGoodsTO(
        val serviceId: Long?,
        val bizType: Int?,
        val skuId: Long?,
        val skuName: String?,
        val skuDesc: String?,
        val skuIcon: String?,
        val unitDesc: String?,
        val price: Long?,
        val startTime: String?,
        val endTime: String?,
        val purchaseUrl: String?,
        val purchaseTitle: String?,
        val purchaseDesc: String?,
        val productName: String?,
        val productIcon: String?,
        val serviceStatus: Int?,
) {
    /**
     * A null price gives an empty string rather than a bare currency sign.
     */
    val priceYuanDot: String
        get() = price?.let { "${'\u00A5'}${NgPriceUtils.formatTwoDecimals(it)}" } ?: ""

    val expired: String
        get() = if (startTime != null) {
            if (StringUtils2.isNotEmpty(startTime) && StringUtils2.isNotEmpty(endTime)) {
                // Both formatters are created on each read, so no instance is shared between
                // calls.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val demoDateFormat =
                        SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
                // If either date does not parse as yyyy-MM-dd, its display value is null and the
                // whole result is empty.
                val showStartDate: String? =
                        DateUtils.parseDate(startTime, dateFormat)?.let { demoDateFormat.format(it) }
                val showEndDate: String? =
                        DateUtils.parseDate(endTime, dateFormat)?.let { demoDateFormat.format(it) }
                if (StringUtils2.isNotEmpty(showStartDate) && StringUtils2.isNotEmpty(showEndDate))
                    "有效期：$showStartDate - $showEndDate"
                else
                    ""
            } else {
                ""
            }
        } else {
            ""
        }

    /**
     * Returns null when purchaseUrl is null or empty. A null skuId, price or poiId appears in the
     * query as the text null, and a null productName is encoded as an empty value.
     */
    val purchaseUrlQuery: String?
        get() = purchaseUrl?.takeIf { StringUtils2.isNotEmpty(it) }?.let { url ->
            "$url?skuId=${skuId}&productName=${
                URLEncoder.encode(
                        productName ?: "",
                        "utf-8"
                )
            }&price=${price}&returnUrl=&poiId=${RuntimeEnv.getInstance().currentMerchant?.poiId}"
        }


    /**
     * A null serviceStatus makes this flag and the two below all false.
     */
    val isNeedBuy: Boolean
        get() = serviceStatus == ServiceStatus.NOT_OPEN.code || serviceStatus == ServiceStatus.CANCELED.code

    val isPurchased: Boolean
        get() = serviceStatus == ServiceStatus.WAIT_OPEN.code || serviceStatus == ServiceStatus.SERVICING.code

    val isExpired: Boolean
        get() = serviceStatus == ServiceStatus.END.code

    /**
     * Any bizType other than the ELEME code, including null, gets the second id.
     */
    val purchaseUrlTrackMcBid: String
        get() = if (bizType == Platform2.ELEME.code) {
            "b_eco_entyhd5o_mc"
        } else {
            "b_eco_3vhwpm9a_mc"
        }


}
