package unnamed

/**
 * The crop ratios that the picker offers.
 */
enum class ClipConfig {
    RATIO_1x1,
    RATIO_4x3,
    RATIO_16x9,
    RATIO_55x14,
}

/**
 * The crop ratio named by "1:1", "4:3", "16:9" or "55:14"; null for any other text.
 */
fun String?.parseClipRatio(): ClipConfig? {
    return when (this?.trim()) {
        "1:1" -> ClipConfig.RATIO_1x1
        "4:3" -> ClipConfig.RATIO_4x3
        "16:9" -> ClipConfig.RATIO_16x9
        "55:14" -> ClipConfig.RATIO_55x14
        else -> null
    }
}
