package com.sankuai.ng.kmp.common.utils

import unnamed.ChinaDateUtils
import unnamed.TimeProvider

object TimeManager {
    /**
     * The time comes from TimeProvider, not from reading the system clock directly.
     */
    fun getCurrentTime(): Long {
        return TimeProvider.getInstance().currentTime
    }

    fun formatTime(time: Long, format: String): String {
        return ChinaDateUtils.formatMillis(time, format).toString()
    }
}
