/*
 * Wraps one required boolean, isReport, and adds no other behaviour.
 */
package com.sankuai.ngboss.baselibrary.utils

import android.support.annotation.Keep

@Keep
data class NgWebContainerReportControl(
    val isReport:Boolean
)
