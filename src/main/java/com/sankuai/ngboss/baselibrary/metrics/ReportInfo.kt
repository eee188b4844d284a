/*
 * Mutable record of a fragment name and merchant number, both defaulting to empty strings.
 */
package com.sankuai.ngboss.baselibrary.metrics

import android.support.annotation.Keep

@Keep
data class ReportInfo (
        var fragmentName: String = "",
        var merchantNo: String = ""
)
