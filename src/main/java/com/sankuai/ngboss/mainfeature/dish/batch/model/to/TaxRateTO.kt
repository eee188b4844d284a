/*
 * Holds a tax item and its rate as an integer and shows it as a percentage, both in wheel pickers
 * through getContent and for any caller through formatTaxRate.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem as WheelItemSource

@Keep
class TaxRateTO:WheelItemSource{
    companion object{
        /**
         * Passes the rate through the fen-to-yuan formatter and appends "%"; a null rate gives
         * null, not a string.
         */
        fun formatTaxRate(taxRate:Int?):String?{
            return if(taxRate != null){
                NgPriceUtils.formatFenAsYuan(taxRate.toLong())+"%"
            }else null
        }
    }

    /**
     *  税率ID <br/>
     */
    var taxRateUuid:String? = null

    /**
     *  税目ID <br/>
     */
    var id:Long? = 0L

    /**
     *  税目描述 <br/>
     */
    var taxRateDesc:String? = null

    /**
     *  租户ID <br/>
     */
    var tenantId:Long? = 0L

    /**
     *  机构ID <br/>
     */
    var poiId:Long? = 0L

    /**
     *  当前税率 <br/>
     */
    var latestTaxRate:Int? = 0

    /**
     *  用户ID <br/>
     */
    var accId:Int? = 0

    /**
     * Wheel label: a null rate is shown as zero, and unlike formatTaxRate a space comes before the
     * percent sign.
     */
    override fun getContent(): String {
        return StringBuilder()
            .append(NgPriceUtils.formatFenAsYuan((latestTaxRate?:0).toLong()))
            .append(" %")
            .toString()
    }
}
