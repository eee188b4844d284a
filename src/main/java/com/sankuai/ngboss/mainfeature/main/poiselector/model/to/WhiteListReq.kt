/*
 * Defaults configKeys to one fixed key, so a no-argument instance names a single config.
 */
package com.sankuai.ngboss.mainfeature.main.poiselector.model.to

import android.support.annotation.Keep

@Keep
data class WhiteListReq(
    val configKeys: List<String> = listOf("app_data_picker_white_list")
)
