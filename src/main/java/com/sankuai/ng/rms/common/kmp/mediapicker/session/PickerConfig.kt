package com.sankuai.ng.rms.common.kmp.mediapicker.session

import android.net.Uri
import com.sankuai.ng.rms.common.kmp.mediapicker.MediaPickerResult
import com.sankuai.ng.rms.common.kmp.mediapicker.MediaSelectionListener
import com.sankuai.ng.rms.common.kmp.mediapicker.data.ConfigDataSource
import com.sankuai.ng.rms.common.kmp.mediapicker.data.DataSourceFactory
import com.sankuai.ng.rms.common.kmp.mediapicker.loader.GlideImageLoader
import com.sankuai.ng.rms.common.kmp.mediapicker.loader.ImageLoader

/**
 * Immutable picker session configuration.
 */
public data class PickerConfig(
    val sceneToken: String = "",

    /**
     * Whether the camera entry is shown. Only kept when [isShowImage] is enabled.
     * @see isShowImage
     */
    val isShowCamera: Boolean = false,

    /**
     * Whether image media is shown.
     * @see isShowCamera
     */
    val isShowImage: Boolean = true,

    /**
     * Whether video media is shown.
     */
    val isShowVideo: Boolean = true,

    /**
     * MIME types the picker may show.
     */
    val includeMimeType: List<String>? = null,

    /**
     * The maximum media(image/video) pick count. Default is 1.
     */
    val maxCount: Int = 1,

    /**
     * If true, images and videos cannot be selected at the same time.
     */
    val isSingleType: Boolean = false,

    /**
     * Maximum media duration; must be greater than zero when set.
     */
    val maxDuration: Long? = null,

    /**
     * Initially selected media URIs.
     */
    val imageUris: List<Uri> = emptyList(),

    /**
     * Custom text for the submit/done button.
     */
    val submitButtonText: String? = null,

    /**
     * Custom action listener for handling selected media.
     *
     * 自定义选择监听器。
     */
    val customAction: MediaSelectionListener? = null,

    /**
     * Data source factory for providing media files.
     *
     * 数据提供者工厂：用于提供媒体文件的数据源。
     */
    val dataSourceFactory: DataSourceFactory = ConfigDataSource.Factory(),

    /**
     * Handler for creating result objects.
     *
     * 结果处理器。
     */
    val resultHandler: MediaPickerResult.ResultListener? = null,

    /**
     * ImageLoader implementation used for displaying and loading images in the picker UI.
     * Defaults to [GlideImageLoader].
     *
     * 图片加载器实现。
     * 默认为 [GlideImageLoader]。
     */
    val imageLoader: ImageLoader = GlideImageLoader(),

) {
    /**
     * Normalize user input to ensure the basic relationships work.
     */
    internal fun normalize(): PickerConfig {
        // The default empty sceneToken fails here, so every caller must pass one. Failures surface
        // as IllegalArgumentException from normalize.
        require(sceneToken.isNotEmpty()) { "sceneToken must not be null" }
        // A null maxDuration passes; zero or a negative value throws.
        require(maxDuration == null || maxDuration > 0L) {
            "maxDuration must be greater than zero"
        }

        // Per the isShowCamera rule, the camera entry is dropped when images are hidden. A copy is
        // returned in that case and this same instance otherwise, so the config itself is never
        // mutated.
        return if (isShowCamera && !isShowImage) copy(isShowCamera = false) else this
    }

    /**
     * Replaces the data-class default so the output is labelled "Config"; listener, factory and
     * loader fields print through their own toString.
     */
    override fun toString(): String {
        return "Config(sceneToken=$sceneToken, isShowCamera=$isShowCamera, isShowImage=$isShowImage, " +
            "isShowVideo=$isShowVideo, includeMimeType=$includeMimeType, maxCount=$maxCount, " +
            "isSingleType=$isSingleType, maxDuration=$maxDuration, imageUris=$imageUris, " +
            "submitButtonText=$submitButtonText, customAction=$customAction, " +
            "dataSourceFactory=$dataSourceFactory, resultHandler=$resultHandler, imageLoader=$imageLoader)"
    }
}
