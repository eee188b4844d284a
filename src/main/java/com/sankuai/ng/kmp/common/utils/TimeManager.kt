package com.sankuai.ng.kmp.common.utils

import unnamed.ChinaDateUtils
import com.sankuai.ng.common.time.TimeManager2

object TimeManager {
    /**
     * The time comes from TimeManager2's provider, not from reading the system clock directly.
     */
    fun getCurrentTime(): Long {
        return TimeManager2.getInstance().currentTime
    }

    fun formatTime(time: Long, format: String): String {
        return ChinaDateUtils.formatMillis(time, format)
    }
}
