package unnamed

/**
 * One picked and uploaded image: its uploaded url and its format ("jpg", "png", "gif" or "heif").
 */
data class ImageResult(
    val url: String,
    val format: String,
)
