/*
 * Pairs an IM type with the integer shop status to set.
 */
package com.sankuai.ngboss.mainfeature.im.model.to

import android.support.annotation.Keep

@Keep
data class ImShopStatusUpdate(
        val imType: Int,
        val imShopStatus: Int)
