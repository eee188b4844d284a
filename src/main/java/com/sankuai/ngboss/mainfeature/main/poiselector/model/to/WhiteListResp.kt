/*
 * Pairs a config key with a whiteSingleMerchantNos string, and either one may be null.
 */
package com.sankuai.ngboss.mainfeature.main.poiselector.model.to

import android.support.annotation.Keep

@Keep
data class WhiteListResp(
    val configKey: String?,
    val whiteSingleMerchantNos: String?
)
