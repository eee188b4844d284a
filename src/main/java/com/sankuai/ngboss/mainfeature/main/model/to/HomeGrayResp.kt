/*
 * Response wrapping a single nullable Boolean result field.
 */
package com.sankuai.ngboss.mainfeature.main.model.to

import android.support.annotation.Keep

@Keep
data class HomeGrayResp(
	val result: Boolean?
)
