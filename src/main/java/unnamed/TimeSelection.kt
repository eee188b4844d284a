package unnamed

/**
 * The home tab's stored time filter: the period code (13 for a custom range) and the range's start
 * and end in epoch milliseconds, as HomeViewModel reads them from SharedPrefs.
 */
data class TimeSelection(val timePeriod: Int, val startTime: Long, val endTime: Long)
