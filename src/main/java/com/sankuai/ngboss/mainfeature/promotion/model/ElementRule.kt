/*
 * A threshold paired with a goods list. It counts as empty when both are unset.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class ElementRule(var threshold: Int = 0, var goodsList: MutableList<Goods> = mutableListOf()) {

    fun isEmptyRule(): Boolean {
        return threshold == 0 && goodsList.isEmpty()
    }
}
