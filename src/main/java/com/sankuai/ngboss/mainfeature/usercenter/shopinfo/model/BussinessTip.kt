/*
 * Describes one business-hours record: begin, end and clear times as Long values defaulting to 0,
 * plus text fields defaulting to empty strings.
 */
package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model

import android.support.annotation.Keep

@Keep
data class BussinessTip(
        var businessBeginTime: Long = 0,
        var businessBeginZero: Long = 0,
        var businessEndTime: Long = 0,
        var businessEndZero: Long = 0,
        var clearTime: Long = 0,
        var clearTimeStr: String = "",
        var dayPeriod: String = "",
        var modifiedExplain: String = "",
        var timePeriod: String = ""
)
