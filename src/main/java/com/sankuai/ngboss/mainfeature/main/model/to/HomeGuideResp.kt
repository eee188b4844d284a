/*
 * Response pairing a non-null bizAcctId with a non-null list of integer types.
 */
package com.sankuai.ngboss.mainfeature.main.model.to

import android.support.annotation.Keep

@Keep
data class HomeGuideResp(
	val bizAcctId: Int,
	val types: List<Int>
)
