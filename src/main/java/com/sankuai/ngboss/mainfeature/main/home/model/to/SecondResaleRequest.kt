/*
 * Single-field payload; messageWithStyle defaults to 0 when not given.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class SecondResaleRequest (
    val messageWithStyle : Int = 0
)
