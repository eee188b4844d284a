package com.sankuai.ngboss.mainfeature.im.view

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Labels a timestamp relative to now, in the default time zone. Today gets a time of day,
 * yesterday gets "昨天", this year gets month-day, and older dates get the full date.
 */
object DateLabelFormatter {

    fun formatTimestamp(timestamp: Long): String {
        val sessionCal = Calendar.getInstance()
        sessionCal.timeInMillis = timestamp
        val simple = SimpleDateFormat()
        // Order matters. On 1 January, a timestamp from 31 December gives "昨天" rather than a full
        // date, because yesterday is checked before the year.
        when {
            isSameDay(sessionCal) -> simple.applyPattern("HH:mm")
            isYesterday(sessionCal) -> return "昨天"
            isSameYear(sessionCal) -> simple.applyPattern("MM-dd")
            else -> simple.applyPattern("yyyy-MM-dd")
        }
        return simple.format(Date(timestamp))
    }

    private fun isSameDay(calSession: Calendar): Boolean {
        val calToday = Calendar.getInstance()
        calToday.timeInMillis = System.currentTimeMillis()
        return calSession.get(Calendar.YEAR) == calToday.get(Calendar.YEAR) &&
                calSession.get(Calendar.MONTH) == calToday.get(Calendar.MONTH) &&
                calSession.get(Calendar.DATE) == calToday.get(Calendar.DATE)
    }

    private fun isYesterday(calSession: Calendar): Boolean {
        val calendar = Calendar.getInstance()
        // Calendar.add rolls over month and year, so on 1 March this compares against the last day
        // of February.
        calendar.add(Calendar.DATE, -1)
        return calSession.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                calSession.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) &&
                calSession.get(Calendar.DATE) == calendar.get(Calendar.DATE)
    }

    private fun isSameYear(calSession: Calendar): Boolean {
        return calSession.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
    }
}
