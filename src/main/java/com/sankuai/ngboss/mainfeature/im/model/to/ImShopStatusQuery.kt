/*
 * Holds one integer IM type used to query shop status.
 */
package com.sankuai.ngboss.mainfeature.im.model.to

import android.support.annotation.Keep

@Keep
data class ImShopStatusQuery(val imType: Int)
