package unnamed

/**
 * How often a guide item may show: the rule ([frequencyType]), the most shows per day ([maxTimes]),
 * the quiet interval in milliseconds for SECONDS ([interval]), the day span for DAY ([days]) and
 * whose shows are counted ([targetType]).
 */
data class FrequencyControl(
    val frequencyType: RefreshInterval = RefreshInterval.ONLY_ONCE,
    val maxTimes: Int = 1,
    val interval: Long = 0L,
    val days: Int = 0,
    val targetType: TargetType = TargetType.DEVICE
)
