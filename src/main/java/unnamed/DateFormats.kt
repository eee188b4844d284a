/*
 * Holds shared date formatters and calendar helpers that turn timestamps into day, week, month and
 * year boundaries and into display labels. The range helpers (dayRange, weekRange, monthRange)
 * reset fields on the Calendar they are given and read its millis, so they change the caller's
 * Calendar. The ...Around helpers build a fresh Calendar shifted by one period and pass it to
 * those range helpers. formatRelativeRange compares a timestamp against the current date. Week
 * numbers use Monday as the first day, with one day enough to count as week 1, and every result
 * follows the default time zone and locale.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The class has only a companion object, so every member is reached through the class name and no
 * instance state exists.
 */
class DateFormats {
    companion object {
        /**
         * These formatters are built once with the default locale and time zone, and the getters
         * below return these same instances. A change made through a getter, such as setTimeZone,
         * therefore affects every later use, including formatTimeRange and formatRelativeRange.
         */
        private val yearFormat = SimpleDateFormat("yyyy年")
        private val yearMonthFormat = SimpleDateFormat("yyyy年MM月")
        private val dateFormat = SimpleDateFormat("yyyy/MM/dd")
        private val fullDateFormat = SimpleDateFormat("yyyy/MM/dd")
        private val monthDayFormat = SimpleDateFormat("MM/dd")
        private val monthFormat = SimpleDateFormat("yyyy/MM")

        fun getDateFormat(): SimpleDateFormat = dateFormat

        fun getYearMonthFormat(): SimpleDateFormat = yearMonthFormat

        fun getYearFormat(): SimpleDateFormat = yearFormat
        fun getFullDateFormat(): SimpleDateFormat = fullDateFormat
        fun getMonthFormat(): SimpleDateFormat = monthFormat
        fun getMonthDayFormat(): SimpleDateFormat = monthDayFormat

        /**
         * 判断当前日期是否为工作日
         *
         * @return true-工作日，false-非工作日
         */
        fun isWorkday(): Boolean = Calendar.getInstance().get(Calendar.DAY_OF_WEEK).let {
            // DAY_OF_WEEK is read from the current default-zone time, so Monday through Friday
            // give true and no holiday table is consulted.
            it != Calendar.SUNDAY && it != Calendar.SATURDAY
        }

        /**
         * 计算两个时间点之间相差的天数（算头不算尾）
         *
         * @param start 开始时间
         * @param end 结束时间
         * @return 相差的天数
         */
        fun daysBetween(start: Calendar, end: Calendar): Int {
            // Cloning keeps the caller's calendars unchanged while the copies are moved to
            // midnight. For example, 23:00 on one day and 01:00 on the next give 1, while the raw
            // two-hour gap would round to 0.
            val startCopy = start.clone() as Calendar
            val endCopy = end.clone() as Calendar

            // 两者都设置到当天的 00:00:00.000
            startCopy.set(Calendar.HOUR_OF_DAY, 0)
            startCopy.set(Calendar.MINUTE, 0)
            startCopy.set(Calendar.SECOND, 0)
            startCopy.set(Calendar.MILLISECOND, 0)

            endCopy.set(Calendar.HOUR_OF_DAY, 0)
            endCopy.set(Calendar.MINUTE, 0)
            endCopy.set(Calendar.SECOND, 0)
            endCopy.set(Calendar.MILLISECOND, 0)

            // Both instants are at midnight, so the difference is a whole number of days give or
            // take a daylight-saving hour. An end before the start gives a negative count.
            val diffInMillis = endCopy.timeInMillis - startCopy.timeInMillis
            // Rounded to the nearest day, e.g. 259,200,000 ms / 86,400,000 = 3 days.
            return Math.round(diffInMillis / (24.0 * 60 * 60 * 1000)).toInt()
        }

        /**
         * 格式化时间范围字符串
         *
         * @param startTimeMillis 开始时间的时间戳（毫秒）
         * @param endTimeMillis 结束时间的时间戳（毫秒）
         * @param timeType 周维度或月维度
         * @return 格式化后的时间范围字符串
         * @throws IllegalArgumentException 当timeType既不是周维度也不是月维度时抛出
         */
        fun formatTimeRange(startTimeMillis: Long, endTimeMillis: Long, timeType: Int): String {
            return when (timeType) {
                TimeRangeType.WEEK.code -> { // 周维度
                    val calendar = Calendar.getInstance()
                    calendar.firstDayOfWeek = Calendar.MONDAY
                    calendar.minimalDaysInFirstWeek = 1
                    // The year is bumped when a December date reports week 1. With Monday-first
                    // weeks and minimalDaysInFirstWeek 1, the week containing January 1 is week 1,
                    // so late-December days in that week get the next year's label. The result has
                    // the shape YYYY年第N周（yyyy/MM/dd-yyyy/MM/dd）, and the end is used only inside
                    // the brackets.
                    calendar.time = Date(startTimeMillis)
                    "${calendar.get(Calendar.YEAR) + if (calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) 1 else 0}年第${calendar.get(Calendar.WEEK_OF_YEAR)}周（${dateFormat.format(startTimeMillis)}-${dateFormat.format(endTimeMillis)}）"
                }
                TimeRangeType.MONTH.code -> { // 月维度
                    // The month label uses only startTimeMillis and ignores endTimeMillis.
                    yearMonthFormat.format(startTimeMillis)
                }
                else -> {
                    // Any other code, including TimeRangeType.DAY, ends here with an exception
                    // instead of a label.
                    throw IllegalArgumentException("timeType must be ${TimeRangeType.WEEK.code} or ${TimeRangeType.MONTH.code}")
                }
            }
        }

        /**
         * 格式化时间显示
         * @param startMillis 开始时间戳（毫秒）
         * @param endMillis 结束时间戳（毫秒）
         * @param timeType 时间类型：日维度、周维度或月维度
         * @return 格式化后的时间字符串
         */
        fun formatRelativeRange(startMillis: Long, endMillis: Long, timeType: Int): String {
            // now is read once and reused, so today, yesterday and last month are all derived from
            // the same instant.
            val now = Date()
            val calendar = Calendar.getInstance().also {
                it.time = now
            }

            // Any timeType other than day, month or week falls through to a plain start-end pair
            // of full dates instead of throwing.
            val result = when (timeType) {
                TimeRangeType.DAY.code -> {  // 日维度
                    val dateStr = fullDateFormat.format(startMillis)
                    val todayStr = fullDateFormat.format(now)

                    // Comparing the formatted yyyy/MM/dd strings matches by calendar day, not by a
                    // 24-hour window. A timestamp from 23:59 yesterday gets (昨日) even one minute
                    // after midnight, and older days get no suffix.
                    if (dateStr == todayStr) {
                        "$dateStr (今日)"
                    } else {
                        calendar.add(Calendar.DAY_OF_MONTH, -1)
                        val yesterdayStr = fullDateFormat.format(calendar.time)
                        if (dateStr == yesterdayStr) "$dateStr (昨日)" else dateStr
                    }
                }

                TimeRangeType.MONTH.code -> {  // 月维度
                    val monthStr = monthFormat.format(startMillis)
                    val currentMonthStr = monthFormat.format(now)

                    if (monthStr == currentMonthStr) {
                        "$monthStr (本月)"
                    } else {
                        // Subtracting a month clamps the day: from day 31 it lands on the last day
                        // of a shorter previous month, so the result still falls in the previous
                        // month and the yyyy/MM comparison holds.
                        calendar.add(Calendar.MONTH, -1)
                        val lastMonthStr = monthFormat.format(calendar.time)
                        if (monthStr == lastMonthStr) "$monthStr (上月)" else monthStr
                    }
                }

                TimeRangeType.WEEK.code -> {  // 周维度
                    val startStr = monthDayFormat.format(startMillis)
                    val endStr = monthDayFormat.format(endMillis)
                    val weekNumber = weekOfYear(startMillis)
                    // %02d pads the week number, so week 5 gives MM/dd-MM/dd (05周). The number
                    // comes from weekOfYear, so it follows the same Monday-first numbering as
                    // formatTimeRange.
                    String.format(Locale.getDefault(), "%s-%s (%02d周)", startStr, endStr, weekNumber)
                }

                else -> "${fullDateFormat.format(startMillis)}-${fullDateFormat.format(endMillis)}"
            }

            return result
        }

        /**
         * This mutates the passed Calendar. dateEnd is the same object, so on return the caller's
         * Calendar sits at 23:59:59.999 of its day. start is captured as a Date before that, which
         * keeps the first element at 00:00:00.000.
         */
        fun dayRange(dateStart: Calendar): Array<Long> {
            dateStart.set(Calendar.HOUR_OF_DAY, 0)
            dateStart.set(Calendar.MINUTE, 0)
            dateStart.set(Calendar.SECOND, 0)
            dateStart.set(Calendar.MILLISECOND, 0)
            val start = dateStart.time

            val dateEnd = dateStart
            dateEnd.set(Calendar.HOUR_OF_DAY, 23)
            dateEnd.set(Calendar.MINUTE, 59)
            dateEnd.set(Calendar.SECOND, 59)
            dateEnd.set(Calendar.MILLISECOND, 999)
            val end = dateEnd.time

            return arrayOf(start.time, end.time)
        }

        fun formatHourMinute(timeStamp: Long): String {
            // The timestamp is shifted back eight hours and then formatted in the default zone. In
            // a UTC+8 zone, 5,400,000 ms (90 minutes) formats as 01:30.
            val date = Date(timeStamp - 1000 * 60 * 60 * 8)
            return SimpleDateFormat("HH:mm").format(date)
        }

        fun formatTime(timeStamp: Long): String {
            // The shifted Long goes straight to format, which accepts a Number. In a UTC+8 zone,
            // 3,723,000 ms formats as 01:02:03.
            val date = timeStamp - 1000 * 60 * 60 * 8
            return SimpleDateFormat("HH:mm:ss").format(date)
        }

        /**
         * 计算一个时间段的结束时间戳
         *
         * @param date date
         * @return 结束时间戳
         */
        @JvmOverloads
        fun endOfPeriodMillis(date: Date?, monthType: Boolean = false): Long {
            // A null date returns -1 instead of a timestamp, so callers must check for it.
            if (date == null) return -1
            val calendar = Calendar.getInstance()
            calendar.time = date
            if (monthType) {
                // Setting MONTH + 1 on December relies on the lenient Calendar rolling into
                // January of the next year. Day 1 is set before any field is recomputed, so a
                // January 31 date does not overflow past February. Going back one day then lands
                // on the last day of the original month, so any February date of a leap year ends
                // on the 29th.
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1)
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                calendar.add(Calendar.DAY_OF_MONTH, -1)
            }
            // Without monthType only the time changes, which gives 23:59:59.999 of the same day.
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
            return calendar.timeInMillis
        }

        /**
         * 计算当前时刻与加上 years 年之后的同一时刻之间的毫秒差
         *
         * @param years 要加上的年数
         * @return 当前时刻减去加上 years 年后时刻的毫秒数
         */
        @JvmStatic
        fun millisSinceYearsAgo(years: Int): Long {
            // With years = -1 the result is one year's millis as a positive number: 31,536,000,000
            // for a 365-day span, or 31,622,400,000 when the span crosses February 29. Positive
            // years give a negative result.
            val now = Calendar.getInstance()

            // 获取当前时间戳
            val currentTimeMillis = now.time.time

            // 年份加上 years
            now.add(Calendar.YEAR, years)

            // 获取调整后同一时刻的时间戳
            val yearsAgoTimeMillis = now.time.time

            // 计算两者之间的时间差（毫秒）
            return (currentTimeMillis - yearsAgoTimeMillis)
        }

        /**
         * 获取一个月的起始和结束时间戳
         *
         * @param monthStart monthStart
         * @return 起始和结束时间戳
         */
        fun monthRange(monthStart: Calendar): Array<Long> {
            monthStart.time = monthStart.time
            monthStart.set(Calendar.DAY_OF_MONTH, 1)
            monthStart.set(Calendar.HOUR_OF_DAY, 0)
            monthStart.set(Calendar.MINUTE, 0)
            monthStart.set(Calendar.SECOND, 0)
            monthStart.set(Calendar.MILLISECOND, 0)
            val start = monthStart.time

            // getActualMaximum is read after the day was set to 1, so it reflects this month, for
            // example 30 for April and 28 or 29 for February. The caller's Calendar is left at the
            // month's last millisecond.
            monthStart.set(Calendar.DAY_OF_MONTH, monthStart.getActualMaximum(Calendar.DAY_OF_MONTH))
            monthStart.set(Calendar.HOUR_OF_DAY, 23)
            monthStart.set(Calendar.MINUTE, 59)
            monthStart.set(Calendar.SECOND, 59)
            monthStart.set(Calendar.MILLISECOND, 999)
            val end = monthStart.time

            return arrayOf(start.time, end.time)
        }

        fun clampRangeToNow(
            currentMills: Long,
            endMillis: Long,
            timeType: Int,
        ): Array<Long> {
            var end = endMillis
            // This applies only to week and month ranges. If now lies after currentMills and
            // before end, end is pulled back to 23:59:59.999 of today, so a month range queried on
            // the 12th ends on the 12th. Day ranges and ranges wholly in the past or future come
            // back unchanged.
            if (timeType == TimeRangeType.WEEK.code || timeType == TimeRangeType.MONTH.code) {
                val now = System.currentTimeMillis()
                if (currentMills + 1 <= now && now < end) {
                    end = endOfPeriodMillis(Date())
                }
            }
            return arrayOf(currentMills, end)
        }

        /**
         * dir true moves one day back and false moves one day forward. The Calendar is new, so
         * dayRange's mutation never reaches the origin Date.
         */
        fun dayRangeAround(origin: Date, dir: Boolean): Array<Long> {
            val moved =
                Calendar.getInstance().also {
                    it.time = origin
                    it.add(Calendar.DAY_OF_YEAR, if (dir) -1 else 1)
                }
            return dayRange(moved)
        }

        /**
         * Adding a month may clamp the day, which has no effect on the result because monthRange
         * then moves to day 1.
         */
        fun monthRangeAround(origin: Date, dir: Boolean): Array<Long> {
            val moved =
                Calendar.getInstance().also {
                    it.time = origin
                    it.add(Calendar.MONTH, if (dir) -1 else 1)
                }
            return monthRange(moved)
        }

        /**
         * dir true selects the previous week and false the next week, relative to the week
         * containing origin.
         */
        fun weekRangeAround(origin: Date, dir: Boolean): Array<Long> {
            val moved =
                Calendar.getInstance().also {
                    it.time = origin
                    it.add(Calendar.WEEK_OF_YEAR, if (dir) -1 else 1)
                }
            return weekRange(moved)
        }

        /**
         * With Monday first and minimalDaysInFirstWeek 1, the week holding January 1 is week 1,
         * even when only a single day of it falls in January.
         */
        fun weekOfYear(timeMillis: Long): Int {
            val cal =
                Calendar.getInstance().also {
                    it.time = Date(timeMillis)
                    it.firstDayOfWeek = Calendar.MONDAY
                    it.minimalDaysInFirstWeek = 1
                }
            return cal.get(Calendar.WEEK_OF_YEAR)
        }

        /**
         * 获取某年某周的起始和结束时间戳
         *
         * @param weekStart weekStart
         * @return 起始和结束时间戳
         */
        fun weekRange(weekStart: Calendar): Array<Long> {
            // The Monday picked depends on the Calendar's firstDayOfWeek, which this method does
            // not set. The argument Calendar is modified in place.
            weekStart.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            weekStart.set(Calendar.HOUR_OF_DAY, 0)
            weekStart.set(Calendar.MINUTE, 0)
            weekStart.set(Calendar.SECOND, 0)
            weekStart.set(Calendar.MILLISECOND, 0)
            val start = weekStart.time

            // Using add rather than set lets the end cross into the next month or year. Six days
            // after Monday is Sunday, and the caller's Calendar is left at that end.
            weekStart.add(Calendar.DAY_OF_WEEK, 6)
            weekStart.set(Calendar.HOUR_OF_DAY, 23)
            weekStart.set(Calendar.MINUTE, 59)
            weekStart.set(Calendar.SECOND, 59)
            weekStart.set(Calendar.MILLISECOND, 999)
            val end = weekStart.time

            return arrayOf(start.time, end.time)
        }

        @JvmStatic
        fun yearStartMillis(year: Int): Long {
            // This starts from the current time and overwrites every field down to milliseconds,
            // giving 00:00:00.000 on January 1 of year in the default zone.
            return Calendar.getInstance()
                .apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, Calendar.JANUARY)
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.time.time
        }

        @JvmOverloads
        fun startOfPeriodMillis(date: Date?, monthType: Boolean = false): Long {
            // A null date gives -1, matching endOfPeriodMillis. With monthType the result is
            // midnight on day 1 of the date's month; otherwise it is midnight of the date's own
            // day.
            if (date == null) return -1
            val calendar = Calendar.getInstance()
            calendar.time = date
            if (monthType) {
                calendar.set(Calendar.DAY_OF_MONTH, 1)
            }
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }
    }
}
