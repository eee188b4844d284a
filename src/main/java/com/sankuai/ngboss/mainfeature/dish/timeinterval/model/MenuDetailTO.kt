/*
 * Carries one menu's details and formats its effect time for display; multiSaleTime has no
 * default, so every caller must pass it, even as null.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import android.support.annotation.Keep
import unnamed.ChinaDateUtils

/**
 * 菜谱详情
 */
@Keep
data class MenuDetailTO(
        val deliveryRecordId: Long? = 0,
        val deliveryMenuId: Long? = 0,

        /**子菜谱名称 */
        val deliveryMenuName: String? = "",
        /**子菜谱生效时间类型 */
        val saleTimeType: Int? = 0,
        /** 子菜谱时间 */
        val menuEffectTime: Long? = 0,
        /**
         * 时分集合
         */
        val multiSaleTime:MultiSaleTime?
){
    /**
     * Returns an empty string only when menuEffectTime is null; the default 0 is still passed to
     * ChinaDateUtils.formatMinute.
     */
    fun menuEffectTimeStr():String{
return menuEffectTime?.let { ChinaDateUtils.formatMinute(it) }?: ""
    }

}
