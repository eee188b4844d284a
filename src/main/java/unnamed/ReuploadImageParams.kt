package unnamed

/**
 * What a re-upload of a cloud image asks: the image's cloud path (its url).
 */
data class ReuploadImageParams(
    val sceneToken: String,
    val cloudPath: String,
)
