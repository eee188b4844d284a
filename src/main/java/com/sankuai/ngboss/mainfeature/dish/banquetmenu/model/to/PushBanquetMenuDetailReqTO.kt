/*
 * Detail request for one menu task; publishType defaults to null.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

@Keep
data class PushBanquetMenuDetailReqTO(val menuTaskId: Long?, val publishType: Int? = null)
