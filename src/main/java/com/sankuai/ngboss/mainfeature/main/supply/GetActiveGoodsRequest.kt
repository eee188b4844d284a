/*
 * Each construction without arguments reads the current location, using its second element as
 * longitude and its first as latitude.
 */
package com.sankuai.ngboss.mainfeature.main.supply

import android.support.annotation.Keep

import unnamed.LocalDataManager

@Keep
data class GetActiveGoodsRequest(
        val longitude: String? = LocalDataManager.getInstance().location.second,
        val latitude: String? = LocalDataManager.getInstance().location.first
)
