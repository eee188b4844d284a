/*
 * Builds the option lists for a wheel picker spanning startDate to endDate: a list of years, then
 * for each year its weeks and months, plus days for each year and month when the type is DAY or
 * CUSTOM. The constructor fills every cache once through buildYears. setDateType clears and
 * rebuilds the week, month and day maps, but the year list does not depend on the type and is
 * kept. The WheelSource methods only read these caches: getAll feeds the first column, getRelated
 * the second (keyed by year), and getRelatedPair the third (keyed by year and month). The locate
 * methods turn a Calendar into index positions in those lists.
 */
package unnamed

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelSource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * startDate and endDate are only read here. Their year, month and day fields bound every list, and
 * if the start year is after the end year the year range is empty.
 */
class CalendarRangeModel(
    private val startDate: Calendar,
    private val endDate: Calendar,
    private var dateType: DateType
) : WheelSource<DateItem> {
    companion object {
        /**
         * Each use clones this instance, so the Monday week start carries over without the shared
         * object being touched. With minimalDaysInFirstWeek of 1, week 1 is whichever week
         * contains January 1.
         */
        val chinaCalendar: Calendar = Calendar.getInstance(Locale.CHINA).apply {
            firstDayOfWeek = Calendar.MONDAY
            minimalDaysInFirstWeek = 1
        }
    }

    /**
     * One item per calendar year, from the start year to the end year inclusive.
     */
    private val years = mutableListOf<DateItem>()
    private val monthsByYear = mutableMapOf<Int, List<DateItem>>()
    private val weeksByYear = mutableMapOf<Int, List<DateItem>>()
    /**
     * Keyed by year and a 1-based month, matching the month items' values.
     */
    private val daysByYearMonth = mutableMapOf<Pair<Int, Int>, List<DateItem>>()
    init {
        buildYears()
    }

    private fun getWeekRange(year: Int, week: Int): Pair<Date, Date> {
        val calendar = chinaCalendar.clone() as Calendar
        // clear resets every field, so only the year, the week and the day of week decide the
        // date.
        calendar.clear()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.WEEK_OF_YEAR, week)
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val first = calendar.time

        // Moving six days forward from Monday lands on Sunday, rolling into the next month or year
        // if needed.
        calendar.add(Calendar.DAY_OF_WEEK, 6)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        val second = calendar.time

        return first to second
    }



    /**
     * Week of the date under chinaCalendar's settings. Late-December days that belong to week 1
     * of the next year give the year's last week plus one.
     */
    private fun chinaWeekOf(date: Calendar): Int {
        val calendar = chinaCalendar.clone() as Calendar
        // The zone is copied before the millis so the fields are read in the caller's zone.
        calendar.timeZone = date.timeZone
        calendar.timeInMillis = date.timeInMillis
        val week = calendar.get(Calendar.WEEK_OF_YEAR)
        // For example, if January 1 of the next year is a Wednesday, December 30 already falls in
        // week 1. The result is then the week count plus one, which callers clamp or read as the
        // next year.
        return if (week == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER)
            getWeeksInYear(calendar.get(Calendar.YEAR)) + 1 else week
    }

    private fun getWeeksInYear(year: Int): Int {
        val calendar = chinaCalendar.clone() as Calendar
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, Calendar.DECEMBER)
        calendar.set(Calendar.DAY_OF_MONTH, 31)
        return calendar.getActualMaximum(Calendar.WEEK_OF_YEAR)
    }


    private fun buildYears() {
        // Each year item carries the year number as its value and the year with the 年 suffix as
        // its label.
        this@CalendarRangeModel.years += (startDate.get(Calendar.YEAR) .. endDate.get(Calendar.YEAR))
            .map { DateItem(it, "${it}年") }

        this@CalendarRangeModel.years.forEach { year ->
            addWeeks(year.value)
            addMonths(year.value)
        }
    }

    private fun addWeeks(year: Int) {
        // Clamping maps a late-December start or end date numbered as week count plus one back to
        // this year's last week. Years strictly inside the range span week 1 through their last
        // week.
        val startWeek = if (year == startDate.get(Calendar.YEAR))
            chinaWeekOf(startDate).coerceAtMost(getWeeksInYear(year)) else 1
        val endWeek = if (year == endDate.get(Calendar.YEAR))
            chinaWeekOf(endDate).coerceAtMost(getWeeksInYear(year)) else getWeeksInYear(year)

        val weeks = (startWeek..endWeek).map { week ->

            val weekRange = getWeekRange(year, week)
            val starDate = SimpleDateFormat("MM/dd", Locale.getDefault())
                .format(weekRange.first)
            val endDate = SimpleDateFormat("MM/dd", Locale.getDefault())
                .format(weekRange.second)
            // A label looks like "MM/dd-MM/dd N周 ", using the Monday and Sunday found by
            // getWeekRange.
            val value = "${starDate}-${endDate}" + " ${week}周 "
            DateItem(week, value)
        }.distinctBy { it.value }.sortedBy { it.value } // one entry per week number, in order

        weeksByYear[year] = weeks

    }


    private fun addMonths(year: Int) {
        // Calendar months are 0-based, so 1 is added; only the start and end years are cut short,
        // and a single-year range uses both bounds.
        val startMonth = if (year == startDate.get(Calendar.YEAR))
            startDate.get(Calendar.MONTH) + 1 else 1
        val endMonth = if (year == endDate.get(Calendar.YEAR))
            endDate.get(Calendar.MONTH) + 1 else 12


        val months = (startMonth..endMonth).map { month ->
            DateItem(month, "${month}月")
        }

        monthsByYear[year] = months

        // Days are built only for DAY and CUSTOM. For WEEK and MONTH the day map stays empty.
        months.forEach { month ->
            if (dateType == DateType.DAY || dateType == DateType.CUSTOM) {

                addDays(year, month.value)
            }
        }
    }

    private fun addDays(year: Int, month: Int) {
        val calendar = Calendar.getInstance()
        // Setting the first of the month makes getActualMaximum return that month's length, for
        // example 29 for February 2024.
        calendar.set(year, month - 1, 1)

        val days = mutableListOf<DateItem>()
        // The bounds narrow only when both the year and the month match those of startDate or
        // endDate.
        val startDay = if (year == startDate.get(Calendar.YEAR) &&
            month == startDate.get(Calendar.MONTH) + 1)
            startDate.get(Calendar.DAY_OF_MONTH) else 1
        val endDay = if (year == endDate.get(Calendar.YEAR) &&
            month == endDate.get(Calendar.MONTH) + 1)
            endDate.get(Calendar.DAY_OF_MONTH) else calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        (startDay..endDay).forEach { day ->
            days.add(DateItem(day, "${day}日"))
        }

        daysByYearMonth[year to month] = days
    }


    override fun getAll(): ArrayList<DateItem> {
        // A new ArrayList is returned each call, so callers cannot alter the cached list.
        return ArrayList(years)
    }

    /**
     * For DAY and CUSTOM the second column holds months; a year with no entry yields an empty
     * list.
     */
    override fun getRelated(first: DateItem): ArrayList<DateItem> {
        return when (dateType) {
            DateType.WEEK -> ArrayList(weeksByYear[first.value] ?: emptyList())
            DateType.MONTH -> ArrayList(monthsByYear[first.value] ?: emptyList())
            DateType.DAY -> ArrayList(monthsByYear[first.value] ?: emptyList())
            DateType.CUSTOM -> ArrayList(monthsByYear[first.value] ?: emptyList())
        }
    }

    override fun getRelatedPair(first: DateItem, second: DateItem): ArrayList<DateItem> {
        return when (dateType) {
            DateType.DAY -> ArrayList(daysByYearMonth[first.value to second.value] ?: emptyList())
            DateType.CUSTOM -> ArrayList(daysByYearMonth[first.value to second.value] ?: emptyList())
            DateType.WEEK,  DateType.MONTH -> ArrayList()
        }
    }

    /**
     * size never exceeds 3, so a fourth column is never requested from this source.
     */
    override fun getRelatedTriple(
        first: DateItem?,
        second: DateItem?,
        third: DateItem?
    ): ArrayList<DateItem>? {
        return null
    }

    /**
     * Column count: year, month and day for DAY and CUSTOM; year plus week or month otherwise.
     */
    override fun size(): Int {
        return when (dateType) {
            DateType.DAY, DateType.CUSTOM -> 3
            DateType.WEEK, DateType.MONTH -> 2
        }
    }

    /**
     * A year outside the range gives -1. A missing month or day list gives 0, while a value absent
     * from an existing list gives -1.
     */
    fun locateDay(date: Calendar): IntArray {
        val yearIndex = years.indexOfFirst { it.value == date.get(Calendar.YEAR) }
        val monthIndex = monthsByYear[date.get(Calendar.YEAR)]?.indexOfFirst { it.value == date.get(Calendar.MONTH) + 1 } ?: 0
        val dayIndex = daysByYearMonth[date.get(Calendar.YEAR) to (date.get(Calendar.MONTH) + 1)]?.indexOfFirst { it.value == date.get(Calendar.DAY_OF_MONTH) } ?: 0
        return intArrayOf(yearIndex, monthIndex, dayIndex)
    }

    fun locateMonth(date: Calendar): IntArray {
        val yearIndex = years.indexOfFirst { it.value == date.get(Calendar.YEAR) }
        val monthIndex = monthsByYear[date.get(Calendar.YEAR)]?.indexOfFirst { it.value == date.get(Calendar.MONTH) + 1 } ?: 0
        return intArrayOf(yearIndex, monthIndex)
    }

    /**
     * With no years nothing is offered, and with several years all four types stay. With one year,
     * WEEK is dropped when it has at most one week and the start is not a Monday; MONTH is dropped
     * when it has at most one month and the start is not the 1st.
     */
    fun getAvailableDateTypes(): Array<DateType> {
        val types = mutableListOf(DateType.DAY, DateType.WEEK, DateType.MONTH, DateType.CUSTOM)
        when (years.size) {
            0 -> types.clear()
            1 -> {
                val year = years.last().value
                val weeks = weeksByYear[year] ?: listOf()
                val months = monthsByYear[year] ?: listOf()
                if (weeks.size <= 1 && startDate.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
                    types.remove(DateType.WEEK)
                }
                if (months.size <= 1 && startDate.get(Calendar.DAY_OF_MONTH) != 1) {
                    types.remove(DateType.MONTH)
                }
            }
        }
        return types.toTypedArray()
    }

    fun locateWeek(date: Calendar): IntArray {
        // The week is taken under chinaCalendar's settings; late-December days in week 1 belong
        // to the next year's week 1.
        // Past the range's last year, the date's own year keeps it on that year's last week.
        val weekOfDate = chinaWeekOf(date).coerceAtMost(getWeeksInYear(date.get(Calendar.YEAR)) +
            if (years.any { it.value == date.get(Calendar.YEAR) + 1 }) 1 else 0)
        // weekOfDate exceeds the year's week count only when the next year is in the range, so
        // weekYear moves forward only into a year that has a week list.
        val weekYear = date.get(Calendar.YEAR) + if (weekOfDate > getWeeksInYear(date.get(Calendar.YEAR))) 1 else 0
        val yearIndex = years.indexOfFirst { it.value == weekYear }
        val weekIndex = weeksByYear[weekYear]?.indexOfFirst {
            val week = it.value
            val weekStr = week.toString()
            // In the next year the date's week is week 1, so the search looks for 1 there instead
            // of the clamped number.
            val dateStr = (if (weekYear == date.get(Calendar.YEAR)) weekOfDate else 1).toString()
            weekStr == dateStr
        } ?: 0
        return intArrayOf(yearIndex, weekIndex)
    }

    fun setDateType(type: DateType) {
        // Returns early for the same type. Otherwise the maps are rebuilt, because day lists exist
        // only for DAY and CUSTOM.
        if (dateType == type) return
        dateType = type
        monthsByYear.clear()
        weeksByYear.clear()
        daysByYearMonth.clear()
        years.forEach {
            addWeeks(it.value)
            addMonths(it.value)
        }
    }
}
