/*
 * Computes millisecond boundaries of years, days, weeks and months with java.util.Calendar, and
 * formats week and month ranges as labels. Each adjacent-range method copies a Date into a new
 * default-zone Calendar, shifts it by one unit, and passes it to the matching range method. That
 * method rewrites the Calendar to the unit's first millisecond, then to its last (23:59:59.999),
 * and returns both as a two-element array. formatTimeRange turns such a start and end into display
 * text. Every member lives in the companion object.
 */
package com.sankuai.ngboss.mainfeature.patrol.utils

import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.TimeUnit2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 *
 * @desc
 */
class DateUtils {
    companion object {
        /**
         * 当前时刻所在的指定年份1月1日的时间戳
         */
        @JvmStatic
        fun getYearStartMillis(year: Int): Long {
            // Only year, month and day are replaced, so the time of day of now is kept: a call at
            // 14:30 returns 1 January of that year at 14:30.
            val currentTimeZone = Calendar.getInstance()
            currentTimeZone[Calendar.YEAR] = year
            currentTimeZone[Calendar.MONTH] = 0
            currentTimeZone[Calendar.DAY_OF_MONTH] = 1
            return currentTimeZone.time.time
        }

        /**
         * 当前时间与偏移year年后时间相差的毫秒数
         */
        @JvmStatic
        fun getYearDurationMillis(year: Int): Long {
            val currentTimeZone = Calendar.getInstance()
            val currentMillis = currentTimeZone.time.time
            currentTimeZone.add(Calendar.YEAR, year)
            val newYearMillis = currentTimeZone.time.time
            // The result is now minus the shifted time, so a positive year gives a negative value;
            // year = -1 gives 31,536,000,000 ms (365 days), or one day more when the span holds 29
            // February.
            return currentMillis - newYearMillis
        }

        /**
         * The formatters are shared and use the default locale and zone; formatTimeRange uses
         * dayFormat and monthFormat.
         */
        val yearFormat: SimpleDateFormat = SimpleDateFormat("yyyy年")
        val monthFormat: SimpleDateFormat = SimpleDateFormat("yyyy年MM月")
        val dayFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd")


        fun formatHourMinute(ts: Long): String {
            // Eight hours (28,800,000 ms) are subtracted before formatting in the default zone;
            // with that zone at UTC+8, ts = 90,000 formats as 00:01.
            return SimpleDateFormat("HH:mm").format(Date(ts - 8 * 60 * 60 * 1000))
        }

        fun formatHourMinuteSecond(ts: Long): String {
            // Same eight-hour shift; format accepts the Long as a Number of milliseconds and adds
            // seconds to the output.
            return SimpleDateFormat("HH:mm:ss").format(ts - 8 * 60 * 60 * 1000)
        }

        /**
         * 获取某天开始时间戳
         *
         * @param date    日期 yyyy/MM/dd
         * @param keepDay true-取所在月份第一天的开始时间
         */
        @JvmOverloads
        fun getStartMillis(date: Date?, keepDay: Boolean = false): Long {
            // A null date returns -1 instead of a timestamp, so callers must check for it.
            if (date == null) {
                return -1
            }
            val calendar = Calendar.getInstance()
            calendar.time = date
            if (keepDay) {
                // With keepDay the day becomes the 1st, giving the month's first millisecond.
                calendar[Calendar.DAY_OF_MONTH] = 1
            }
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.timeInMillis
        }

        /**
         * 获取某天结束时间戳
         *
         * @param date    日期 yyyy/MM/dd
         * @param keepDay true-取所在月份最后一天的结束时间
         */
        @JvmOverloads
        fun getEndMillis(date: Date?, keepDay: Boolean = false): Long {
            if (date == null) {
                return -1
            }
            val calendar = Calendar.getInstance()
            calendar.time = date
            if (keepDay) {
                // Month + 1 and day 1 are set before the fields are recomputed, so a 31st cannot
                // spill past the next month, and the lenient Calendar rolls December into January.
                // One day back from that midnight is this month's last day, for example the 28th
                // for February in a non-leap year.
                calendar[Calendar.MONTH] = calendar[Calendar.MONTH] + 1
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                calendar.add(Calendar.DATE, -1)
            }
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            calendar[Calendar.MILLISECOND] = 999
            return calendar.timeInMillis
        }

        /**
         * 获取相邻一周的日期起始截至日期
         *
         * @param isLast true-上一周,false-下一周
         */
        fun getAdjacentWeekRange(date: Date, isLast: Boolean): Array<Long> {
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.WEEK_OF_YEAR, if (isLast) -1 else 1)
            return getWeekRange(calendar)
        }

        /**
         * 获取当前所在周的起始截至日期，周一至周日
         */
        fun getWeekRange(calendar: Calendar): Array<Long> {
            // Monday is made the first day before DAY_OF_WEEK is set, so the date resolves to the
            // Monday of its own Monday-to-Sunday week; a Sunday goes back six days. The caller's
            // Calendar is changed in place and ends on Sunday at 23:59:59.999.
            calendar.firstDayOfWeek = Calendar.MONDAY
            calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY // 1-7
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val minDate = calendar.time
            calendar.add(Calendar.DAY_OF_WEEK, 6)
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            calendar[Calendar.MILLISECOND] = 999
            val maxDate = calendar.time
            return arrayOf(minDate.time, maxDate.time)
        }

        /**
         * 获取相邻一天的日期起始截至日期
         *
         * @param isLast true-上一天,false-下一天
         */
        fun getAdjacentDayRange(date: Date, isLast: Boolean): Array<Long> {
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.DAY_OF_YEAR, if (isLast) -1 else 1)
            return getDayRange(calendar)
        }

        /**
         * 获取当前所在天的起始截至日期
         */
        fun getDayRange(calendar: Calendar): Array<Long> {
            // Changes the caller's Calendar in place: the date stays and only the time is set,
            // first to the start of the day, then to its end.
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val minDate = calendar.time
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            calendar[Calendar.MILLISECOND] = 999
            val maxDate = calendar.time
            return arrayOf(minDate.time, maxDate.time)
        }

        /**
         * 获取相邻一月的日期起始截至日期
         *
         * @param isLast true-上一月,false-下一月
         */
        fun getAdjacentMonthRange(date: Date, isLast: Boolean): Array<Long> {
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Adding a month clamps the day, so a 31st moved into a 30-day month becomes the 30th;
            // getMonthRange then resets the day to 1.
            calendar.add(Calendar.MONTH, if (isLast) -1 else 1) //1-12
            return getMonthRange(calendar)
        }

        /**
         * 获取当前的月份的起始截至日期
         */
        fun getMonthRange(calendar: Calendar): Array<Long> {
            calendar.time = calendar.time
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val minDate = calendar.time
            // The day is already 1, so getActualMaximum gives the month's length: 30 for April, 28
            // or 29 for February.
            calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            calendar[Calendar.MILLISECOND] = 999
            val maxDate = calendar.time
            return arrayOf(minDate.time, maxDate.time)
        }

        /**
         * 返回可展示的文本
         */
        fun formatTimeRange(startMillis: Long, endMillis: Long, timeType: Int): String {
            // Week labels give the year, the week number and both dates as yyyy/MM/dd; any
            // timeType other than week or month throws IllegalArgumentException.
            return if (timeType == TimeUnit2.WEEK.value) { // 本周 本月
                val calendar = Calendar.getInstance()
                calendar.firstDayOfWeek = Calendar.MONDAY
                calendar.minimalDaysInFirstWeek = 1 // 一周至少一天
                // Weeks start on Monday and one day is enough for week 1, so a week holding 1
                // January is week 1 even when it starts in December; the label then takes the next
                // year.
                calendar.time = Date(startMillis)
                (calendar[Calendar.YEAR] + if (calendar[Calendar.WEEK_OF_YEAR] == 1 && calendar[Calendar.MONTH] == Calendar.DECEMBER) 1 else 0).toString() + "年" +
                        "第" +
                        calendar[Calendar.WEEK_OF_YEAR] +
                        "周（" +
                        dayFormat.format(startMillis) +
                        "-" +
                        dayFormat.format(
                            endMillis
                        ) + "）"
            } else if (timeType == TimeUnit2.MONTH.value) {
                // Month labels ignore endMillis and show only the year and month of the start.
                monthFormat.format(startMillis)
            } else {
                throw IllegalArgumentException("timeType must be ${TimeUnit2.WEEK.value} or ${TimeUnit2.MONTH.value}")
            }
        }

        /**
         * Uses the same week rules as formatTimeRange without its year change, so late-December
         * days in the week holding 1 January return 1.
         */
        fun getWeekOfYear(millis: Long): Int {
            val calendar = Calendar.getInstance()
            calendar.time = Date(millis)
            calendar.firstDayOfWeek = Calendar.MONDAY
            calendar.minimalDaysInFirstWeek = 1 // 一周至少一天
            return calendar[Calendar.WEEK_OF_YEAR]
        }

        /**
         * 是否工作日(周一到周五)
         */
        fun isWorkday(): Boolean {
            // Only the day of the week of the current moment, in the default zone, is checked.
            val day: Int = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
            return day != Calendar.SATURDAY && day != Calendar.SUNDAY
        }
    }
}
