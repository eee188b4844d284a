/*
 * Fixed references to a non-null flag and a map whose contents can still change.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

import android.support.annotation.Keep

@Keep
data class SmartSupportConfig(
    val webEntranceConfig: MutableMap<String, Int>,
    val asrConfigPunctuation:Boolean
)
