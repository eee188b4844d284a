/*
 * Holds the current meal period and business shift as nullable strings, each defaulting to null
 * when the field is absent.
 */
package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model

import android.support.annotation.Keep

@Keep
data class BasicInfoTO(
        var mealNo: String? = null,//当前餐段号
        var mealName: String? = null,
        var startTime: String? = null,//当前餐段开始时间
        var endTime: String? = null,//当前餐段结束时间
        var shiftName: String? = null,
        var shiftNo: String?= null//当前营业班次
)
