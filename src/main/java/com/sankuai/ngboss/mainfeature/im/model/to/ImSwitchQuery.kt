/*
 * Holds a list of IM types whose switch status is queried.
 */
package com.sankuai.ngboss.mainfeature.im.model.to

import android.support.annotation.Keep

@Keep
data class ImSwitchQuery(val imTypeList: List<Int>)
