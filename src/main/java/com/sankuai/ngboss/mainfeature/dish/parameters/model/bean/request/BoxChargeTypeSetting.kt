/*
 * Stores the box charge mode as an integer code, mirrored by a Boolean view that reads and writes
 * that code.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request

import android.support.annotation.Keep

@Keep
data class BoxChargeTypeSetting(var chargeType: Int = CLOSE, var boxCount: Int = 1, var boxId: Long? = null) {

    //为true时chargeType为OPEN，否则为CLOSE
    var boxChargeType: Boolean
        get() = chargeType == OPEN
        set(value) {
            chargeType = if (value) OPEN else CLOSE
        }
    companion object {
        /**
         * Any chargeType other than OPEN, not just CLOSE, reads as false.
         */
        const val CLOSE: Int = 1
        const val OPEN: Int = 2

    }
}
