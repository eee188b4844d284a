/*
 * Message with mainBody and handleInstructions text plus a popDuration, all nullable.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

import android.support.annotation.Keep

@Keep
data class ResaleMessageResp(
        val mainBody: String?,
        val handleInstructions: String?,
        val popDuration: Int?
)
