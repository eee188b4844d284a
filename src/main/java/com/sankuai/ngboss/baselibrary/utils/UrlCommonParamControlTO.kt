/*
 * Holds two required string lists, commonParamsBlack and commonParamsHostBlack, with no defaults.
 */
package com.sankuai.ngboss.baselibrary.utils

import android.support.annotation.Keep

@Keep
data class UrlCommonParamControlTO(
    val commonParamsBlack: List<String>,
    val commonParamsHostBlack: List<String>
)
