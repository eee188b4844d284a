/*
 * Holds one business record's fields as an immutable data class, marked @Keep so code shrinking
 * keeps the class and its members.
 */
package com.sankuai.ngboss.mainfeature.im.model.to

import android.support.annotation.Keep

@Keep
data class MtBusinessInfoTO(
        val open: Boolean,
        val tenantId: Int,
        val poiId: Int,
        val ePoiId: String,
        val address: String,
        val poiName: String,
        val bindType: String,
        val business: Int,
        val mdcPoiId: Int,
        val pictureUrl: String
)
