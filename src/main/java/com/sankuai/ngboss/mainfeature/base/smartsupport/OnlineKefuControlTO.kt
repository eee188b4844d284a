/*
 * Immutable wrapper around a non-null list of strings named showKefuIconClose.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

import android.support.annotation.Keep

@Keep
data class OnlineKefuControlTO(
        val showKefuIconClose: List<String>
)
