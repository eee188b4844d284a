/*
 * Holds home layout data: a nullable Component list, plus a nullable layoutIdentityType and name.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class HomeLayoutResponse(
    val components: List<Component>?,
    val layoutIdentityType: Int?,
    val name: String?,
)
