/*
 * Turns a callback-based image picker into suspend functions. Each pick or crop call switches to
 * the main thread, suspends on a cancellable continuation and resumes it from the picker callback
 * with an ImageResult or a BridgeException. The shared mutable currentActivity must be set before
 * any call, or the call fails with NO_ACTIVITY; deleteLocalPhoto also reads it, to get a context
 * for the media scan. Request fields become ImageParams, and any format list is widened so that
 * JPEG also admits HEIC/HEIF. Each picked image then passes through toImageResult, which derives a
 * format label from its URL and MIME type.
 */
package unnamed

import android.app.Activity
import android.media.MediaScannerConnection
import com.meituan.sankuai.ImagePicker.model.ImageParams
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal object ImagePickerBridge {
    /**
     * Read on the main thread when a pick or crop call suspends, and on the IO thread by
     * deleteLocalPhoto; a null value fails picks with NO_ACTIVITY and skips the media scan after a
     * delete.
     */
    var currentActivity: Activity? = null

    suspend fun reuploadImage(request: ReuploadImageParams): ImageResult {
        val activity =
            withContext(Dispatchers.Main) {
                return@withContext suspendCancellableCoroutine<ImageResult> { continuation ->
                    val activity = currentActivity
                    if (activity == null) {
                        continuation.resumeWithException(BridgeException("NO_ACTIVITY", "当前无 Activity，无法重传"))
                        return@suspendCancellableCoroutine
                    }
                    // The cloud path is interpolated into a one-field JSON label, e.g.
                    // {"url":"a/b.jpg"}, which pickFromUrl receives as its request.
                    val label = "{\"url\":\"${request.cloudPath}\"}"
                    PickImageHelper.pickFromUrl(activity, label, object : ImageCallback {
                        override fun onImage(image: ImageBean?) {
                            resumeWithImage(image, continuation) { it }
                        }
                    })
                }
            }
        // Despite its name, this holds the ImageResult the continuation was resumed with.
        return activity
    }

    suspend fun pickImage(request: PickSingleImageAndUploadParams): ImageResult {
        // With a null overlay callback, the BOTH source always takes the pickImageSimple branch.
        return pickImageWithCallback(request, null)
    }

    suspend fun cropPhoto(cropRequest: CutImageParams): ImageResult {
        val activity =
            withContext(Dispatchers.Main) {
                return@withContext suspendCancellableCoroutine<ImageResult> { continuation ->
                    val activity = currentActivity
                    if (activity == null) {
                        continuation.resumeWithException(BridgeException("NO_ACTIVITY", "当前无 Activity，无法裁剪"))
                        return@suspendCancellableCoroutine
                    }

                    // For example, RATIO_4x3 yields the label "4:3", giving
                    // {"url":"<url>","cutRatio":"4:3"}.
                    val cutRatio = getRatioLabel(cropRequest.config)
                    PickImageHelper.pickCroppedImage(
                        activity,
                        "{\"url\":\"${cropRequest.url}\",\"cutRatio\":\"$cutRatio\"}",
                        object : ImageCallback {
                            override fun onImage(image: ImageBean?) {
                                resumeWithImage(image, continuation) { it }
                            }
                        })
                }
            }
        return activity
    }

    suspend fun deleteLocalPhoto(path: String) {
        // The checks run in order (blank, missing, not a regular file, delete failed), and each
        // failure throws a BridgeException with its own code, so the caller can tell them apart.
        withContext(Dispatchers.IO) {
            if (path.isBlank()) {
                throw BridgeException("INVALID_PATH", "文件路径不能为空")
            }

            val file = File(path)
            if (!file.exists()) {
                ELog.info("ImageBridgeImpl", "deleteLocalPhoto: 文件不存在 path=$path")
                throw BridgeException("FILE_NOT_FOUND", "文件不存在: $path")
            }

            if (!file.isFile) {
                throw BridgeException("NOT_A_FILE", "路径不是文件: $path")
            }

            val deleted = file.delete()
            if (!deleted) {
                ELog.error("ImageBridgeImpl", "deleteLocalPhoto: 删除失败 path=$path")
                throw BridgeException("DELETE_FAILED", "文件删除失败: $path")
            }

            ELog.warn("ImageBridgeImpl", "deleteLocalPhoto: 删除成功 path=$path")

            // 通知系统媒体库更新
            val context = currentActivity?.applicationContext
            if (context != null) {
                // Fire-and-forget scan, with no MIME types and no completion callback; it only
                // runs when an activity is present, and the delete already succeeded either way.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(path),
                    null,
                    null
                )
            }
        }
    }

    suspend fun pickImages(request: PickImagesParams): List<ImageResult> {
        val activity =
            withContext(Dispatchers.Main) {
                return@withContext suspendCancellableCoroutine<List<ImageResult>> { continuation ->
                    val activity = currentActivity
                    if (activity == null) {
                        continuation.resumeWithException(BridgeException("NO_ACTIVITY", "当前无 Activity，无法选图"))
                        return@suspendCancellableCoroutine
                    }

                    // A requested count of 0 or 1 is raised to 2, so this path always allows
                    // multiple selection.
                    val maxNum = request.maxCount.coerceAtLeast(2) // 多图 maxNum >= 2
                    val imageParams = ImageParams().apply {
                        sceneToken = request.sceneToken
                        compression = request.compression
                        maxWidth = request.maxWidth
                        isNeedClip = false
                        this.maxNum = maxNum
                        isIncludeGif = request.isIncludeGif
                        // Megabytes become bytes: 2.5 MB gives 2621440. The floor of 1 turns a
                        // zero or negative size into 1 byte.
                        val limitSize =
                            (request.maxSizeMB * 1024f * 1024f).toLong().coerceAtLeast(1)
                        // Capped at 20 MiB, so 30 MB becomes 20971520; there is no lower bound,
                        // unlike limitSize.
                        val gifLimitSize =
                            (request.gifMaxSizeMB * 1024f * 1024f)
                                .toLong()
                                .coerceAtMost(20L * 1024L * 1024L)
                        setLimitSize(gifLimitSize)
                        setWhetherLimitOriSize(false)
                        setScaleImageSize(limitSize)
                    }

                    // A null or empty list leaves ImageParams with whatever format list it starts
                    // with.
                    request.formatList
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { imageParams.setFormatList(normalizeFormats(it)) }

                    // Created fresh for each call and filled only by this call's callback.
                    val allImages = mutableListOf<ImageResult>()
                    PickImageHelper.pickImages(activity, imageParams, "/api/v1/cashier/images/ba-token", object : PickImageHelper.ImageListCallback {
                        override fun onResult(images: List<ImageBean>?) {
                            // Ignores any callback that arrives after the continuation was already
                            // resumed or cancelled, so a resume is never attempted twice.
                            if (continuation.isCompleted) {
                                return
                            }

                            // A null list means the user cancelled; an empty list is handled below
                            // as an upload failure.
                            if (images == null) {
                                continuation.resumeWithException(
                                    BridgeException("USER_CANCELLED", "用户取消选图")
                                )
                                return
                            }

                            // Entries with a null or empty URL are dropped, so a partial upload
                            // returns only the images that succeeded.
                            images.forEach { image ->
                                if (!image?.url.isNullOrEmpty()) {
                                    allImages.add(toImageResult(image))
                                }
                            }

                            if (allImages.isEmpty()) {
                                continuation.resumeWithException(
                                    BridgeException("UPLOAD_FAILED", "图片上传失败或未选择任何图片")
                                )
                                return
                            }

                            // A copy is returned so the caller does not share the mutable
                            // accumulator.
                            continuation.resume(allImages.toList())
                        }
                    })
                }
            }
        return activity
    }

    suspend fun pickImageWithCallback(
        request: PickSingleImageAndUploadParams,
        onSystemOverlayCallback: ((String) -> Unit)?
    ): ImageResult {
        val activity =
            withContext(Dispatchers.Main) {
                return@withContext suspendCancellableCoroutine<ImageResult> { continuation ->
                    val activity = currentActivity
                    if (activity == null) {
                        continuation.resumeWithException(BridgeException("NO_ACTIVITY", "当前无 Activity，无法选图"))
                        return@suspendCancellableCoroutine
                    }

                    val imageParams = buildImageParams(request)
                    // CAMERA and ALBUM go straight to their picker methods. BOTH first configures
                    // the shared sheet, then shows either the selector with a custom button or the
                    // plain selector.
                    when (request.source) {
                        PickSource.CAMERA -> {
                            PickImageHelper.pickCustomImage(activity, imageParams, object : ImageCallback {
                                override fun onImage(image: ImageBean?) {
                                    resumeWithImage(image, continuation) { it }
                                }
                            })
                        }
                        PickSource.ALBUM -> {
                            PickImageHelper.pickImage(activity, imageParams, object : ImageCallback {
                                override fun onImage(image: ImageBean?) {
                                    resumeWithImage(image, continuation) { it }
                                }
                            })
                        }
                        PickSource.BOTH -> {
                            configureSheet(request)
                            // Only the first custom button is considered. An empty code, or no
                            // overlay callback, falls back to pickImageSimple.
                            val customType = request.customButtons?.firstOrNull()?.code ?: ""
                            if (customType.isNotEmpty() && onSystemOverlayCallback != null) {
                                PickImageHelper.openImageSelector(activity, imageParams, "/api/v1/cashier/images/ba-token", customType, object : PickImageHelper.ClickListener {
                                    // A button click only notifies the caller; the continuation
                                    // stays suspended until onImage fires.
                                    override fun onClick() {
                                        // The type is read when the button is clicked, and
                                        // defaults to "custom" when missing.
                                        val buttonType = request.customButtons?.firstOrNull()?.type ?: "custom"
                                        onSystemOverlayCallback.invoke(buttonType)
                                    }
                                }, object : ImageCallback {
                                    override fun onImage(image: ImageBean?) {
                                        resumeWithImage(image, continuation) { it }
                                    }
                                })
                            } else {
                                PickImageHelper.pickImageSimple(activity, imageParams, "/api/v1/cashier/images/ba-token", object : ImageCallback {
                                    override fun onImage(image: ImageBean?) {
                                        resumeWithImage(image, continuation) { it }
                                    }
                                })
                            }
                        }
                    }
                }
            }
        return activity
    }

    private fun buildImageParams(request: PickSingleImageAndUploadParams): ImageParams {
        return ImageParams().apply {
            sceneToken = request.sceneToken
            compression = request.compression
            maxWidth = request.maxWidth
            maxHeight = request.maxHeight
            isIncludeGif = request.includeGif
            isClipAlpha = request.clipAlpha
            // Clipping needs both the flag and a ratio, so clipEnabled with a null clipRatio does
            // not clip.
            val needClip = request.clipEnabled && request.clipRatio != null
            isNeedClip = needClip
            if (needClip) {
                val ratio = request.clipRatio!!
                // For example, RATIO_16x9 sets clipWidth 1080 and clipHeight 608.
                val (ratioWidth, ratioHeight) = getRatioSize(ratio)
                clipWidth = ratioWidth
                clipHeight = ratioHeight
            }

            // Single-image requests always allow exactly one pick.
            maxNum = 1
            // Same conversion as in pickImages: 1 MB gives 1048576 bytes, with a floor of 1 byte.
            val limitSize =
                (request.maxSizeMB * 1024f * 1024f).toLong().coerceAtLeast(1)
            val gifLimitSize =
                (request.gifMaxSizeMB * 1024f * 1024f)
                    .toLong()
                    .coerceAtMost(20L * 1024L * 1024L)
            setLimitSize(gifLimitSize)
            setWhetherLimitOriSize(false)
            setScaleImageSize(limitSize)

            request.formatList
                ?.takeIf { it.isNotEmpty() }
                ?.let { setFormatList(normalizeFormats(it)) }
        }
    }

    private fun normalizeFormats(formats: List<String>): List<String> {
        // Matching ignores case, but the returned list keeps the caller's spelling. ["JPG","png"]
        // becomes ["JPG","png","heic","heif"], while ["jpeg","HEIC"] is returned unchanged.
        var hasJpeg = false
        var hasHeif = false
        formats.forEach { format ->
            when (format.lowercase(Locale.US)) {
                "jpg", "jpeg" -> hasJpeg = true
                "heic", "heif" -> hasHeif = true
            }
        }

        // 允许 JPEG 但未列出 HEIC/HEIF 时，一并加入 HEIC/HEIF
        return if (hasJpeg && !hasHeif) {
            formats + listOf("heic", "heif")
        } else {
            formats
        }
    }

    private fun configureSheet(request: PickSingleImageAndUploadParams) {
        // These settings stay on the singleton after the call, so each BOTH request overwrites the
        // previous title, subtitle and flags.
        val instance = ImagePickerImpl.getInstance()
        if (request.title != null) {
            instance.setTitle(request.title)
        } else {
            // A null title re-applies the instance's current title, and a null desc falls back to
            // its placeholder.
            instance.setTitle(instance.title)
        }

        if (request.desc != null) {
            instance.setSubtitle(request.desc)
        } else {
            instance.setSubtitle(instance.placeholder)
        }
        // The same flag drives both the back control and the loading state.
        instance.setShowBack(request.showUploadTips)
        instance.setLoading(request.showUploadTips)
    }

    private fun toImageResult(image: ImageBean): ImageResult {
        // The checks run in priority order: gif (URL suffix or MIME), then png (MIME only), then
        // heif (MIME or URL), else jpg. A URL ending in ".GIF" with MIME "image/png" yields gif. A
        // null MIME type on a ".webp" URL yields jpg.
        val format =
            if (
                image.url.endsWith(".gif", ignoreCase = true) ||
                image.mimeType?.contains("gif") == true
            ) {
                "gif"
            } else if (image.mimeType?.contains("png") == true) {
                "png"
            } else if (
                ImageMimeHelper.INSTANCE.isHeif(image.mimeType) ||
                ImageMimeHelper.INSTANCE.isHeif(image.url)
            ) {
                "heif"
            } else {
                "jpg"
            }

        return ImageResult(
            url = image.url,
            format = format,
        )
    }

    private fun <T> resumeWithImage(
        image: ImageBean?,
        continuation: CancellableContinuation<T>,
        mapper: (ImageResult) -> T
    ) {
        // Does nothing once the continuation is resumed or cancelled, so late or repeated picker
        // callbacks are ignored.
        if (!continuation.isCompleted) {
            val imageUrl = image?.url
            // A missing image and an empty URL both count as a failed upload.
            if (image == null || imageUrl.isNullOrEmpty()) {
                continuation.resumeWithException(
                    BridgeException("UPLOAD_FAILED", "图片上传失败")
                )
            } else {
                // Every caller shown passes an identity mapper, so the ImageResult is returned as
                // is.
                continuation.resume(mapper(toImageResult(image)))
            }
        }
    }

    private fun getRatioSize(ratio: ClipConfig): Pair<Int, Int> {
        // The heights follow from the ratio: 1080×3/4 = 810, 1080×9/16 = 607.5 rounded up to 608,
        // and 1100×14/55 = 280. Since the when has no else, any new ClipConfig value needs a
        // branch here and in getRatioLabel.
        return when (ratio) {
            ClipConfig.RATIO_1x1 -> Pair(1080, 1080)
            ClipConfig.RATIO_4x3 -> Pair(1080, 810)
            ClipConfig.RATIO_16x9 -> Pair(1080, 608)
            ClipConfig.RATIO_55x14 -> Pair(1100, 280)
        }
    }

    /**
     * These labels are the cutRatio strings embedded in the crop request JSON built by cropPhoto.
     */
    private fun getRatioLabel(ratio: ClipConfig): String {
        return when (ratio) {
            ClipConfig.RATIO_1x1 -> "1:1"
            ClipConfig.RATIO_4x3 -> "4:3"
            ClipConfig.RATIO_16x9 -> "16:9"
            ClipConfig.RATIO_55x14 -> "55:14"
        }
    }
}
