/*
 * Holds one integer IM type used to query quick replies.
 */
package com.sankuai.ngboss.mainfeature.im.model.to

import android.support.annotation.Keep

@Keep
data class ImQuickReplyQuery(
        val imType: Int)
