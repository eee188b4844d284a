/*
 * Holds one payment method's identity and its new rank.
 */
package com.sankuai.ngboss.mainfeature.paymethod.bean

import android.support.annotation.Keep
import kotlin.jvm.JvmField

@Keep
data class UpdatePaymethodRankTO (
    val type: Int,
    val firstLevelCode: String,
    val paymentDataModule: Int
){
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore rank.
     */
    @JvmField
    var rank = 0
}
