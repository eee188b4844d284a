/*
 * Runs local image and video uploads. Each entry point first records an UploadInfo in
 * UploadInfoStore and prepares the file: a clip-file copy, compression and, for video, a first
 * frame. It then publishes an upload event and ends in uploadWithSemaphore. That method caps
 * concurrent uploads with a coroutine Semaphore and turns the Rx upload stream into a result list
 * or an ApiException. takeImage and takeVideo open the picker or recorder one capture at a time,
 * suspending until the user finishes, and pass each capture to uploadImage or uploadVideo. init
 * must run first, because it wires every holder these methods read.
 */
package unnamed

import android.content.ContentValues
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.meituan.android.privacy.interfaces.Privacy
import com.meituan.sankuai.ImagePicker.model.ImageParams
import com.sankuai.ng.business.common.mrnbridge.api.ApiException
import com.meituan.sankuai.ImagePicker.interfaces.PickerDialogProvider
import com.meituan.sankuai.ImagePicker.model.ImageParamsBuilder
import com.meituan.sankuai.ImagePicker.utils.PickerUtils
import com.sankuai.ng.common.upload.bridge.UploadBridgeApi
import com.sankuai.ng.common.upload.bridge.bean.toResultList
import com.sankuai.ng.common.upload.holder.ActivityHolder
import com.sankuai.ng.common.upload.holder.ImagePickerHolder
import com.sankuai.ng.common.upload.holder.LogListener
import com.sankuai.ng.common.upload.holder.LogWriterHolder
import com.sankuai.ng.common.upload.holder.Logger2
import com.sankuai.ng.common.upload.holder.LoggerHolder
import com.sankuai.ng.common.upload.holder.MessageCallback
import com.sankuai.ng.common.upload.holder.MessageCallbackHolder
import com.sankuai.ng.common.upload.holder.PickerLauncher
import com.sankuai.ng.common.upload.holder.PickerLauncherHolder
import com.sankuai.ng.common.upload.image.ImageLoaderHelper
import com.sankuai.ng.common.upload.image.net.ImageNetConfig as UploadProvider
import com.sankuai.ng.common.upload.listener.UploadListener
import com.sankuai.ng.common.upload.params.requireUploadInfo
import com.sankuai.ng.common.upload.store.UploadInfoStore
import com.sankuai.ng.common.upload.video.TakeVideoListener
import com.sankuai.ng.common.upload.video.VideoUploadHelper
import com.sankuai.ng.commonutils.StringUtils
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.baselibrary.utils.FileUtils
import com.sankuai.ng.common.upload.bridge.bean.Error
import com.sankuai.ng.common.upload.bridge.bean.UploadResult
import com.sankuai.ng.common.upload.params.CommonUploadParams
import com.sankuai.ng.common.upload.params.TakeUploadParams
import com.sankuai.ng.common.upload.params.UploadLocalParams
import com.sankuai.ng.common.upload.store.UploadInfo
import com.sankuai.ng.commonutils.GsonUtils
import io.reactivex.Observable
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Semaphore
import com.sankuai.ng.common.upload.holder.UploadExecutor
import com.sankuai.ng.common.upload.store.UploadStatus

object UploadHelper {

    /**
     * Written only by init. If an upload starts before init, the semaphore is built with this
     * default of 999.
     */
    var maxConcurrentUploads: Int = 999
        private set
    
    /**
     * The limit is read once, when the first upload touches the semaphore, and later changes do
     * not resize it. If init(maxConcurrent = 3) runs first, there are 3 permits; otherwise there
     * are 999. kotlinx Semaphore rejects a permit count of 0 or less, so that first upload would
     * then throw.
     */
    private val uploadSemaphoreLazy = lazy {
        Semaphore(maxConcurrentUploads)
    }
    
    private val uploadSemaphore: Semaphore
        get() = uploadSemaphoreLazy.value
    
    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling its siblings or the
     * scope itself.
     */
    val uploadScope = CoroutineScope(UploadExecutor.dispatcher + SupervisorJob())

    /**
     * Stores the limit before anything can create the semaphore, registers the application with
     * ActivityHolder, fills the holders that the upload and capture paths read, and gives the
     * image picker a log adapter that forwards to Logger2.
     */
    internal fun init(
        uploadProvider: UploadProvider,
        log: Logger2,
        toast: MessageCallback,
        loading: LogListener,
        router: PickerLauncher,
        permissionDeniedListener: PickerDialogProvider,
        maxConcurrent: Int
    ) {
        maxConcurrentUploads = maxConcurrent
        
        val application = PageNameHolder.getApp()
        ActivityHolder.register(application)
        LoggerHolder.setLogger(log)
        MessageCallbackHolder.setCallback(toast)
        LogWriterHolder.setListener(loading)
        PickerLauncherHolder.setLauncher(router)
        ImagePickerHolder.setPicker(permissionDeniedListener)
        ImageLoaderHelper.init(uploadProvider)
        VideoUploadHelper.init()
        UploadInfoStore.fixUploadStatus()
        ImagePickerImpl.getInstance().setAdapter(object : AppLogDelegate {
            override fun d(tag: String?, message: String?) {
                log.debug(tag, message)
            }

            // Logger2 has no warn level; picker warnings go out at info.
            override fun w(tag: String?, message: String?) {
                log.info(tag, message)
            }

            override fun i(tag: String?, message: String?) {
                log.info(tag, message)
            }

            override fun e(tag: String?, message: String?, throwable: Throwable?) {
                // Only the error level replaces a null tag with "ImagePicker"; the other levels
                // pass null through.
                log.error(tag ?: "ImagePicker", message, throwable)
            }
        })
    }

    suspend fun upload(params: CommonUploadParams): List<UploadResult> {
        if (StringUtils.isEmpty(params.localId)) {
            throw ApiException(-1, "localId不能为空")
        }

        val isPic = params.contentType == "image/*"
        val hasWatermark = isPic && !StringUtils.isEmpty(params.watermarkParams)
        
        UploadInfoStore.createUploadInfo(
            bizStoreKey = params.bizStoreKey,
            localId = params.localId,
            expireTime = params.expiredTime,
            contentType = params.contentType,
            needWaterMark = hasWatermark,
            componentId = params.componentId
        )
        
        return uploadWithSemaphore(params)
    }

    /**
     * Forces the video content type. It swaps localId for a new clip-file path, which carries the
     * original file's extension, and keeps the source in originLocalId. All later store updates
     * are keyed by bizStoreKey plus this new path.
     */
    suspend fun uploadVideo(params: UploadLocalParams): List<UploadResult> {
        params.contentType = "video/*"
        
        val outFilePath = BitmapUtil.createClipFile(
            ActivityHolder.activity!!, 
            File(params.originLocalId).extension, 
            params.sceneToken
        ).absolutePath
        
        // Clears any file already at the clip path before compressVideoIfNeeded receives that
        // path.
        FileDeleter.deleteFile(outFilePath)
        params.localId = outFilePath
        
        UploadInfoStore.createUploadInfo(
            bizStoreKey = params.bizStoreKey,
            localId = params.localId,
            expireTime = params.expiredTime,
            contentType = params.contentType,
            needWaterMark = false,
            componentId = params.componentId,
            originLocalId = params.originLocalId
        )
        
        // The first frame is taken before compression. It is stored along with UN_UPLOAD status,
        // and the event goes out so listeners see the pending entry while compression and upload
        // still lie ahead.
        val firstFramePath = VideoUploadHelper.instance.captureFirstFrame(params)
        UploadInfoStore.updateUploadInfo(params.bizStoreKey, params.localId) { info ->
            info.copy(status = UploadStatus.UN_UPLOAD.code, firstFrameLocalId = firstFramePath)
        }
        
        UploadBridgeApi.publishUploadEvent(params.bizStoreKey, params.localId)
        
        VideoUploadHelper.instance.compressVideoIfNeeded(params, outFilePath)
        
        return uploadWithSemaphore(params)
    }

    /**
     * Follows the same order as uploadVideo: clip path, store entry, UN_UPLOAD status, event,
     * compression, then upload. Here the watermark flag depends only on watermarkParams, since the
     * type was just set to image.
     */
    suspend fun uploadImage(params: UploadLocalParams): List<UploadResult> {
        LoggerHolder.logDebug(TAG, "uploadWatermarkImage: ${params.originLocalId}")
        params.contentType = "image/*"

        val outFilePath = BitmapUtil.createClipFile(
            ActivityHolder.activity!!,
            File(params.originLocalId).extension,
            params.sceneToken
        ).absolutePath

        FileDeleter.deleteFile(outFilePath)
        params.localId = outFilePath

        UploadInfoStore.createUploadInfo(
            bizStoreKey = params.bizStoreKey,
            localId = params.localId,
            expireTime = params.expiredTime,
            contentType = params.contentType,
            needWaterMark = !StringUtils.isEmpty(params.watermarkParams),
            componentId = params.componentId,
            originLocalId = params.originLocalId
        )

        UploadInfoStore.updateUploadInfo(params.bizStoreKey, params.localId) { info ->
            info.copy(status = UploadStatus.UN_UPLOAD.code)
        }

        UploadBridgeApi.publishUploadEvent(params.bizStoreKey, params.localId)

        ImageLoaderHelper.getInstance().compressImage(params, outFilePath)
        
        val file = File(outFilePath)
        // The size is recorded only if compression left a file at the clip path; either way the
        // upload still proceeds.
        if (file.exists()) {
            val fileSize = FileUtils.getFileSize(file)
            UploadInfoStore.updateUploadInfo(params.bizStoreKey, params.localId) { info ->
                info.copy(fileSize = fileSize)
            }
        }
        
        return uploadWithSemaphore(params)
    }

    suspend fun takeVideo(params: TakeUploadParams) {
        takeVideos(params, params.num)
    }

    suspend fun takeImage(params: TakeUploadParams) {
        takeImages(params, params.num)
    }

    /**
     * Takes one photo per call and uploads it before recursing with one fewer. With num = 3 the
     * picker opens three times, one after another. The count is checked only after a capture, so
     * num = 0 still takes one photo.
     */
    private suspend fun takeImages(params: TakeUploadParams, takeNum: Int) {
        LoggerHolder.logDebug(TAG, "拍摄图片：还剩${takeNum}张")
        
        val result = suspendCancellableCoroutine<SelectImageResult?> { continuation ->
            val activity = ActivityHolder.activity!!
            val imageParams = buildImageParams(params)
            
            PickerUtils.launchPickerForCount(
                activity,
                2,
                imageParams,
                ImagePickerHolder.getPicker(),
                { continuation.cancel() },
                { result ->
                    if (result == null) continuation.cancel()
                    if (continuation.isActive) continuation.resume(result)
                }
            )
        }
        
        // Any exception from the upload leaves this method and the recursion, so no further
        // captures are requested.
        handleSelectedImage(result, params)
        
        val nextNum = takeNum - 1
        if (nextNum > 0) {
            takeImages(params, nextNum)
        }
    }

    /**
     * Each capture gets its own random mp4 name and MediaStore entry. If createVideoUri fails, the
     * null uri is still passed to the recorder.
     */
    private suspend fun takeVideos(params: TakeUploadParams, takeNum: Int) {
        LoggerHolder.logDebug(TAG, "拍摄视频：还剩${takeNum}张")
        
        val fileName = "video_${UUID.randomUUID()}.mp4"
        val videoFileUri = createVideoUri(fileName, params.sceneToken)
        
        val uri = suspendCancellableCoroutine<Uri> { continuation ->
            VideoUploadHelper.instance.takeVideo(
                ActivityHolder.activity!!,
                params,
                videoFileUri,
                { continuation.cancel() },
                object : TakeVideoListener {
                    override fun onUriSelected(uri: Uri) {
                        if (continuation.isActive) continuation.resume(uri)
                    }

                    override fun onError(e: Throwable) {
                        // Recorder errors resume as exceptions, which ends takeVideos and the
                        // remaining captures.
                        if (continuation.isActive) continuation.resumeWithException(e)
                    }
                }
            )
        }
        
        handleRecordedVideo(uri, params)
        // Reached only after uploadVideo returns. The upload reads its own clip-file path, not
        // this uri.
        deleteUri(uri, params.sceneToken)
        
        val nextNum = takeNum - 1
        if (nextNum > 0) {
            takeVideos(params, nextNum)
        }
    }

    /**
     * acquire suspends while every permit is held: with 2 permits, a third caller waits until one
     * of the first two finishes. The finally block releases the permit on success, failure and
     * cancellation alike.
     */
    private suspend fun uploadWithSemaphore(params: CommonUploadParams): List<UploadResult> {
        uploadSemaphore.acquire()
        LoggerHolder.logDebug(TAG, "uploadSemaphore acquire: ${params.localId}, availablePermits: ${uploadSemaphore.availablePermits}")
        
        try {
            // Size and duration are read under the permit, from the file at localId, so for videos
            // they describe the clip file.
            if (params.contentType.contains("video/*")) {
                val videoFile = File(params.localId)
                if (videoFile.exists()) {
                    val videoFileSize = FileUtils.getFileSize(videoFile)
                    val videoDuration = getVideoDuration(params.localId)
                    UploadInfoStore.updateUploadInfo(params.bizStoreKey, params.localId) { info ->
                        info.copy(fileSize = videoFileSize, videoDuration = videoDuration)
                    }
                    LoggerHolder.logDebug(TAG, "视频信息 - 路径: ${params.localId}, 大小: $videoFileSize, 时长: ${videoDuration}ms")
                }
            }
            
            // The listener publishes an event when an upload finishes, so listeners can refresh.
            val listener = object : UploadListener {
                override fun onUploadFinish(uploadInfo: UploadInfo) {
                    UploadBridgeApi.publishUploadEvent(params.bizStoreKey, params.localId)
                }
            }

            // Content types are matched with contains, image first. Any other type becomes an
            // error that onErrorResumeNext handles like an upload failure, so the entry is marked
            // UPLOAD_FAIL with code -1.
            val observable = when {
                params.contentType.contains("image/*") -> {
                    ImageLoaderHelper.getInstance().upload2(params, listener)
                }
                params.contentType.contains("video/*") -> {
                    VideoUploadHelper.instance.uploadVideo(params, listener)
                }
                else -> {
                    Observable.error<Unit>(ApiException(-1, "params contentType is not matched. " + params.contentType))
                }
            }

            // The result is rebuilt from the stored entry after the upload emits, not from the
            // emitted value, so deletions recorded meanwhile are seen.
            return observable
                .flatMap { 
                    // an upload deleted while in progress ends with code -12345
                    val info = params.requireUploadInfo()
                    if (info.isDelete) {
                        Observable.error<List<UploadResult>>(ApiException(-12345, info.error?.message ?: ""))
                    } else {
                        UploadBridgeApi.publishUploadEvent(params.bizStoreKey, params.localId)
                        Observable.just(toResultList(info))
                    }
                }
                .onErrorResumeNext { throwable: Throwable ->
                    val error = convertError(throwable)
                    LoggerHolder.logError(TAG, "上传失败: ${error.message}", throwable)
                    
                    // updateUploadInfo returns the updated entry, so the code and message thrown
                    // below are the ones just stored.
                    val info = UploadInfoStore.updateUploadInfo(params.bizStoreKey, params.localId) { info ->
                        info.copy(error = error, status = UploadStatus.UPLOAD_FAIL.code)
                    }
                    
                    if (!info.isDelete) {
                        UploadBridgeApi.publishUploadEvent(params.bizStoreKey, params.localId)
                        Observable.error<List<UploadResult>>(ApiException(info.error?.code ?: -1, info.error?.message ?: "unKnown"))
                    } else {
                        Observable.error<List<UploadResult>>(ApiException(-12345, info.error?.message ?: "unKnown"))
                    }
                }
                .awaitSingle()
        } finally {
            uploadSemaphore.release()
            LoggerHolder.logDebug(TAG, "uploadSemaphore release: ${params.localId}, availablePermits: ${uploadSemaphore.availablePermits}")
        }
    }

    /**
     * Only the first selected image is used, which matches setMaxNum(1). A uri that resolves to no
     * file gives an empty originLocalId.
     */
    private suspend fun handleSelectedImage(result: SelectImageResult?, params: TakeUploadParams) {
        LoggerHolder.logDebug(TAG, "【选择图片】result=$result")
        
        if (result == null || 
            CollectionUtils.isEmpty(result.selectImageList) || 
            result.selectImageList[0] == null) {
            MessageCallbackHolder.dispatch("拍照失败")
            LoggerHolder.logDebugSecondary(TAG, "【选择图片】result is empty or result.getSelectImageList is empty. result=$result")
            // The exception message carries params and result as JSON, for diagnosis in logs.
            throw ApiException(-1, "拍照失败,${GsonUtils.toJson(params)}${GsonUtils.toJson(result)}")
        }
        
        val selectImage = result.selectImageList[0]
        val file = UriUtils.uriToFile(selectImage.uri)
        val fileName = file?.path ?: ""
        
        uploadImage(toLocalParams(params, fileName))
    }

    private suspend fun handleRecordedVideo(uri: Uri, params: TakeUploadParams) {
        val path = UriUtils.uriToFile(uri)?.path
        // A null or empty path shows a failure toast and throws; the caller then skips deleting the
        // uri.
        if (path == null || path.isEmpty()) {
            MessageCallbackHolder.dispatch("拍摄视频失败")
            LoggerHolder.logDebugSecondary(TAG, "【拍视频】result is empty, uri=$uri")
            throw ApiException(-1, "【拍视频失败】result is empty")
        }
        
        LoggerHolder.logInfo(TAG, "【拍视频】uri=$uri  path=$path")
        if (path.isEmpty()) {
            MessageCallbackHolder.dispatch("拍摄视频失败")
            LoggerHolder.logDebugSecondary(TAG, "【拍视频】result is empty")
            throw ApiException(-1, "【拍视频失败】result is empty")
        }
        uploadVideo(toLocalParams(params, path))
    }

    /**
     * Returns null instead of throwing when inserting fails or no content resolver exists. On
     * Android Q and later the entry goes under DCIM through RELATIVE_PATH; earlier versions set
     * DATA to a public picture file path.
     */
    private fun createVideoUri(fileName: String, sceneToken: String?): Uri? {
        val uri = try {
            val values = ContentValues().apply {
                put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                } else {
                    put(MediaStore.Video.Media.DATA, BitmapUtil.getPublicPictureFile(fileName).path)
                }
            }
            val contentResolver = Privacy.createContentResolver(PageNameHolder.getApp(), sceneToken)
            contentResolver?.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        } catch (throwable: Throwable) {
            LoggerHolder.logError(TAG, "createVideoUri error", throwable)
            return null
        }
        LoggerHolder.logDebug(TAG, "createVideoUri -> $uri")
        return uri
    }

    /**
     * Below Android N nothing is deleted. Failures are logged and swallowed, so cleanup never
     * fails a capture that has already uploaded.
     */
    private fun deleteUri(uri: Uri, sceneToken: String?) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val contentResolver = Privacy.createContentResolver(PageNameHolder.getApp(), sceneToken)
                val deleteCount = contentResolver?.delete(uri, null, null) ?: 0
                LoggerHolder.logInfo("TakePhotoActivity", "deleteUri() -> count : $deleteCount, -> $uri")
            }
        } catch (th: Throwable) {
            LoggerHolder.logError(TAG, "deleteUri() -> error $uri", th)
        }
    }

    /**
     * Asks for a single, unclipped image within the caller's size and compression limits.
     */
    private fun buildImageParams(params: TakeUploadParams): ImageParams {
        return ImageParamsBuilder.create()
            .setDeleteOriginPic(true)
            .setMaxWidth(params.maxWidth)
            .setMaxHeight(params.maxHeight)
            .setCompression(params.compression)
            .setMaxNum(1)
            .setNeedClip(false)
            .setSceneToken(params.sceneToken)
            .setResultType(1) // 1 returns the picked file's uri (2 is base64, see UploadBridgeApi.chooseImage)
            .build()
    }

    /**
     * Copies the capture request into upload params, with the captured file as originLocalId.
     * uploadImage and uploadVideo overwrite the copied localId and contentType.
     */
    private fun toLocalParams(params: TakeUploadParams, filePath: String): UploadLocalParams {
        return UploadLocalParams().apply {
            objectStoreUri = params.objectStoreUri
            imageObjectStoreUri = params.imageObjectStoreUri
            appUri = params.appUri
            watermarkParams = params.watermarkParams
            contentType = params.contentType
            localId = params.localId
            componentId = params.componentId
            bizStoreKey = params.bizStoreKey
            sceneToken = params.sceneToken
            expiredTime = params.expiredTime
            maxWidth = params.maxWidth
            minWidth = params.minWidth
            maxHeight = params.maxHeight
            minHeight = params.minHeight
            compression = params.compression
            originLocalId = filePath
        }
    }

    /**
     * Keeps the code and message of known SDK and API exceptions. Anything else gets code -1 and
     * its class name: IOException("timeout") becomes Error(-1, "IOException: timeout"), and a
     * message-less IOException becomes Error(-1, "IOException").
     */
    private fun convertError(throwable: Throwable): Error {
        return when (throwable) {
            is TakeUploadSDKException -> Error(throwable.errorCode, throwable.errorMsg)
            is ApiException -> Error(throwable.code, throwable.message ?: "")
            else -> {
                var message = throwable.localizedMessage ?: ""
                var name = throwable.javaClass.simpleName
                if (message.isNotEmpty()) name += ": $message"
                Error(-1, name)
            }
        }
    }

    private const val TAG = "UploadHelper"

    /**
     * Returns the duration in milliseconds as the retriever reports it. A missing or empty value
     * gives 0. An unreadable file or an unparseable number is logged and also gives 0. The
     * retriever is released in every case.
     */
    private fun getVideoDuration(videoPath: String): Long {
        var retriever: MediaMetadataRetriever? = null
        return try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(videoPath)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            if (duration.isNullOrEmpty()) 0L else duration.toLong()
        } catch (e: Exception) {
            LoggerHolder.logError(TAG, "获取视频时长失败: ${e.message}", e)
            0L
        } finally {
            retriever?.release()
        }
    }
}
