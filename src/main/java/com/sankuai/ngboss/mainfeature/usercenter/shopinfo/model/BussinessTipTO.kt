/*
 * Wraps a list of BussinessTip records, which is empty by default.
 */
package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model

import android.support.annotation.Keep

@Keep
data class BussinessTipTO(
        var histories:MutableList<BussinessTip> = mutableListOf()
)
