/*
 * Pairs A/B test keys with a context map of untyped values.
 */
package com.sankuai.ngboss.mainfeature.base

import android.support.annotation.Keep

@Keep
data class AbTestReq(
        val contextMap: Map<String, Any>,
        val testKeys: List<String>
)
