/*
 * Holds a mutable on/off flag plus an optional shop id and operator, each null unless the caller
 * sets it.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import android.support.annotation.Keep

@Keep
data class StoreParamsUpdateRqBody(
        var funcSwitchOn: Boolean,
        var mtShopId: Int? = null,
        var operator:String? = null
){
    companion object{
        /**
         * 缺少必填参数
         */
        const val ERROR_CODE_LACK_OF_MANDATORY = 2
    }
}
