package unnamed

/**
 * What a single-image pick and upload asks of the picker.
 */
data class PickSingleImageAndUploadParams(
    val sceneToken: String,
    val source: PickSource,
    val compression: Int = 75,
    val maxWidth: Int = 1600,
    val maxHeight: Int = 1200,
    val clipEnabled: Boolean = true,
    val clipRatio: ClipConfig? = null,
    val clipAlpha: Boolean = false,
    val includeGif: Boolean = false,
    val maxSizeMB: Float = 3f,
    val gifMaxSizeMB: Float = 20f,
    val formatList: List<String>? = null,
    val customButtons: List<CustomButton>? = null,
    val title: String? = null,
    val desc: String? = null,
    val showUploadTips: Boolean = true,
)
