/*
 * Immutable data holder pairing an integer code with an integer display status.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class CloseTopMessageReq(
        val code: Int,
        val displayStatus: Int
)
