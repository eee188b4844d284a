/*
 * Request body whose only field, mrnVersion, is optional and defaults to null.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

import android.support.annotation.Keep

@Keep
data class SmartSupportDataReq(var mrnVersion: String? = null)
