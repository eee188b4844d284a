/*
 * Gson-mapped holder for two ExpireServiceTO lists and four optional message objects; three
 * properties read JSON keys that differ from their names through SerializedName, and getSpanSize
 * ignores position.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these properties, which Gson's name-based mapping relies on.
 */
@Keep
data class ServiceListTO(
        @SerializedName("goodsInstanceExpireList")
        val serviceTOs: List<ExpireServiceTO>?,
        val popUpServiceTOs: List<ExpireServiceTO>?,
        @SerializedName("homePageRemindGoodsInstance")
        val homePageRemindService: HomePageRemindServiceTO?,
        val giftOfficialGetPopupMessage: HomePageRemindServiceTO?,
        val autoRenewSignPopupMessage: AutoRenewalTO?,
        @SerializedName("enjoyDiscountsEquityIfOpenAutoRenewPopupMessage")
        val openAutoRenewPopupMessage: HomePageRemindServiceTO?,
){
    /**
     * Returns the span count, so the item takes the full row.
     */
    fun getSpanSize(position: Int, spanCount: Int) :Int{
        return spanCount
    }
}
