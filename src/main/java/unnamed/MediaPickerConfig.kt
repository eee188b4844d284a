/*
 * Holds the media picker's options as one immutable value, with defaults for every field, and
 * derives a checked, adjusted version through normalized. Reading normalized throws
 * IllegalArgumentException for an empty sceneToken or a non-positive maxDuration.
 */
package unnamed

import android.net.Uri

data class MediaPickerConfig(
    val sceneToken: String = "",
    val isShowCamera: Boolean = false,
    val isShowImage: Boolean = true,
    val isShowVideo: Boolean = true,
    val includeMimeType: List<String>? = null,
    val maxCount: Int = 1,
    val isSingleType: Boolean = false,
    val maxDuration: Long? = null,
    val imageUris: List<Uri> = emptyList(),
    val submitButtonText: String? = null,
    val customAction: CustomAction? = null,
    val dataSourceFactory: DataSourceFactory = DefaultDataSourceFactory(),
    val resultHandler: MediaPicker.ResultHandler? = null,
    val imageLoader: ImageLoader = DefaultImageLoader(),
) {
    /**
     * Recomputed on every read, so validation runs each time; it returns this same instance when
     * no adjustment is needed.
     */
    val normalized: MediaPickerConfig
        get() {
            require(sceneToken.isNotEmpty()) { "sceneToken must not be null" }

            if (maxDuration != null) {
                // Only checked when a maxDuration is given; for example, 0 or -5 throws, while
                // null passes.
                require(maxDuration > 0L) { "maxDuration must be greater than zero" }
            }

            // The camera is only shown together with images.
            return if (isShowCamera && !isShowImage) {
                // The data-class copy is shallow, so the same lists, factory, handler and loader
                // objects are reused.
                copy(isShowCamera = false)
            } else {
                this
            }
        }

    /**
     * Prints the name Config rather than MediaPickerConfig.
     */
    override fun toString(): String =
        "Config(sceneToken=$sceneToken, isShowCamera=$isShowCamera, isShowImage=$isShowImage, " +
            "isShowVideo=$isShowVideo, includeMimeType=$includeMimeType, maxCount=$maxCount, " +
            "isSingleType=$isSingleType, maxDuration=$maxDuration, imageUris=$imageUris, " +
            "submitButtonText=$submitButtonText, customAction=$customAction, " +
            "dataSourceFactory=$dataSourceFactory, resultHandler=$resultHandler, imageLoader=$imageLoader)"
}
