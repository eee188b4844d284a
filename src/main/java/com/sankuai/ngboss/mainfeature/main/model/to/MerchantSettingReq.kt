/*
 * Request payload whose private fields are visible outside only through reflection.
 */
package com.sankuai.ngboss.mainfeature.main.model.to

import android.support.annotation.Keep

@Keep
data class MerchantSettingReq(
        private val tenantId: Long,
        private val poiId: Long,
        private val versionCode: String
)
