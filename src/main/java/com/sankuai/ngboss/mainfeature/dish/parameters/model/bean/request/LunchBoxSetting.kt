/*
 * canSale uses 1 for on sale and 2 for off; getSaleState reads every value except 1 as not on
 * sale.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request

import android.support.annotation.Keep

@Keep
data class LunchBoxSetting(var canSale: Int = 1){
    fun getSaleState():Boolean{
        return canSale == 1
    }

    fun setSaleState(saleState: Boolean){
        canSale = if (saleState) 1 else 2
    }
}
