package unnamed

/**
 * What a crop of an uploaded image asks: the image's url and the ratio to crop it to.
 */
data class CutImageParams(
    val sceneToken: String,
    val url: String,
    val config: ClipConfig,
)
