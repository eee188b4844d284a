/*
 * Request body whose layoutGreyType defaults to 2 when not supplied.
 */
package com.sankuai.ngboss.mainfeature.main.model.to

import android.support.annotation.Keep

@Keep
data class HomeGrayReq(
	val layoutGreyType: Int = 2
)
