/*
 * Wraps an ImSwitchQuery under a single field named req.
 */
package com.sankuai.ngboss.mainfeature.im.model.to

import android.support.annotation.Keep

@Keep
data class ImSwitchQueryReq(val req: ImSwitchQuery)
