/*
 * Popup query result whose dialog flag depends only on popupStatus.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class QueryPopupStatusResp(
    val popupStatus: Int?,
    val popupTitle:String?,
    val popupDesc:String?,
    val wmMarketGoods:List<WmMarketGoodsTO>?
){
    fun isShowDialog():Boolean{
        // Null or any value but 1 yields false.
        return popupStatus != null && popupStatus==1
    }
}
