/*
 * Drives video capture and upload for an upload store. takeVideo opens a capture screen and turns
 * its result into listener callbacks. uploadVideo uploads an optional first-frame image, then
 * requests a token, uploads the video file and records each outcome in UploadInfoStore. The
 * capture result reaches the Rx chain through one emitter held in the companion object, so any
 * earlier pending capture is completed when a new one starts. captureFirstFrame and
 * compressVideoOrCopy produce local frame and video files. The shared instance exists only after
 * companion init() is called.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.annotation.WorkerThread
import com.sankuai.ng.common.upload.params.CommonUploadParams
import com.sankuai.ng.common.upload.params.TakeUploadParams
import com.sankuai.ng.common.upload.params.UploadLocalParams
import com.sankuai.ng.common.upload.store.UploadInfo
import com.sankuai.ng.common.upload.video.TakeVideoActivity
import com.sankuai.ng.common.upload.video.net.passbean.GetVideoTokenBody
import com.sankuai.ng.common.upload.video.net.passbean.GetVideoTokenParams
import com.sankuai.ng.common.upload.video.net.passbean.GetVideoTokenResponse
import com.sankuai.ng.commonutils.GsonUtils
import io.reactivex.Emitter
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.withContext
import java.io.File
import com.sankuai.ng.common.upload.store.UploadStatus

/**
 * The constructor is private, so the only instance comes from companion init(), which reruns the
 * service registration in the init block on every call.
 */
class VideoUploadHelper private constructor() {

    /**
     * This is resolved before the init block below, because Kotlin runs property initializers and
     * init blocks in declaration order.
     */
    private val videoInfoApi: PaasVideoApi = ServiceRegistry.getService(PaasVideoApi::class.java)
    private val videoUploadApi: VideoUploadApi2

    init {
        // The order matters here: VideoUploadApi2 is looked up only after this registration.
        ServiceRegistry.register("paas_upload_video", ServiceFactory(VideoUploadConfig()))
        videoUploadApi = ServiceRegistry.getService(VideoUploadApi2::class.java)
    }

    private val mediaUploader: ImageUploadManager = ImageUploadManager.getInstance()

    /**
     * 拍摄视频
     */
    fun takeVideo(activity: Activity,
                  videoParams: TakeUploadParams,
                  uri: Uri?,
                  cancelListener: CancelListener?,
                  onTakeVideoListener: OnTakeVideoListener) {
        // Completing the previous emitter ends an unfinished earlier capture without a Uri, so
        // that capture's observer reports a cancel instead of staying open.
        pendingEmitter?.onComplete()
        // The emitter is stored in the companion field and exposed by getPendingEmitter, so the
        // capture result is pushed in from outside this chain. subscribeOn starts the activity on
        // the main thread, and the callbacks arrive on CoroutineDispatchers.dispatcher.
        Observable.create<Uri> { emitter ->
            pendingEmitter = emitter
            startTakeVideoActivity(activity, videoParams.sceneToken, videoParams.maxDuration, uri)
        }.subscribeOn(AndroidSchedulers2.mainThread())
            .observeOn(CoroutineDispatchers.dispatcher)
            .subscribe(object : Observer<Uri> {

                // This tracks whether any Uri arrived, so onComplete can tell a finished capture
                // from an abandoned one.
                private var hasReceivedUri = false

                override fun onSubscribe(d: Disposable) {
                    UnifiedLogger.d(TAG, "拍摄开始")
                }

                override fun onNext(t: Uri) {
                    hasReceivedUri = true
                    onTakeVideoListener.onResult(t)
                }

                override fun onError(e: Throwable) {
                    UnifiedLogger.error(TAG, "拍摄视频错误", e)
                    onTakeVideoListener.onError(e)
                }

                override fun onComplete() {
                    // Completion without a Uri counts as a cancel, for example when a newer
                    // takeVideo call completes this emitter before any Uri arrived.
                    if (!hasReceivedUri) {
                        cancelListener?.onCancel()
                    }
                }
            })
    }

    /**
     * 打开拍摄页面
     */
    private fun startTakeVideoActivity(activity: Activity, sceneToken: String?, maxSecond: Int, uri: Uri?) {
        activity.startActivity(
            Intent(activity, TakeVideoActivity::class.java)
                .putExtra("video_scene_token", sceneToken)
                .putExtra("max_second_key", maxSecond).apply {
                    // output_uri is added only when a target Uri was given; the other two extras
                    // are always set, and sceneToken is set even when it is null.
                    uri?.let {
                        putExtra("output_uri", it)
                    }
                }
        )
    }

    /**
     * 上传视频片段
     */
    fun uploadVideo(videoParams: CommonUploadParams, uploadListener: UploadListener?): Observable<Unit> {
        // The first frame is uploaded before the video; if the frame is missing, the wrapped
        // listener is still called.
        return uploadFirstFrame2(videoParams, object : UploadListener {
            // 监听收到的是首帧图片的上传信息，回调时换成视频的上传信息
            override fun onPrepared(uploadInfo: UploadInfo) {
                // The listener passed to uploadFirstFrame2 sees the frame image's info, but
                // callers are given the video's own info.
                uploadListener?.onPrepared(videoParams.toUploadInfo())
            }

            override fun onStartUpload(uploadInfo: UploadInfo) {
                // The video record is marked UPLOADING when the first-frame step is subscribed,
                // before the video itself is sent.
                UploadInfoStore.updateExistingInfo(
                    bizKey = videoParams.bizStoreKey,
                    originLocalId = videoParams.localId
                ) {
                    it.copy(status = UploadStatus.UPLOADING.code)
                }
                uploadListener?.onStartUpload(videoParams.toUploadInfo())
            }
        }
        ).flatMap {
            // This runs only after the first-frame step emits, so a frame upload error skips the
            // video upload and goes straight to doOnError.
            uploadVideo2(videoParams)
        }.doOnError { throwable ->
            val uploadInfo = UploadInfoStore.updateExistingInfo(
                bizKey = videoParams.bizStoreKey,
                originLocalId = videoParams.localId
            ) {
                // doOnError only records the failure and logs it; the error still reaches whoever
                // subscribes to the returned Observable.
                it.copy(status = UploadStatus.UPLOAD_FAIL.code)
            }
            UnifiedLogger.error(TAG, "上传视频失败：$uploadInfo", throwable)
        }.subscribeOn(CoroutineDispatchers.dispatcher)
            .observeOn(CoroutineDispatchers.dispatcher)
    }

    /**
     * 上传视频片段首帧
     */
    private fun uploadFirstFrame2(videoParams: CommonUploadParams, uploadListener: UploadListener?): Observable<Unit> {
        val videoInfo = videoParams.toUploadInfo()
        UnifiedLogger.d(TAG, "准备上传视频首帧预览：$videoInfo")
        val firstFrameLocalId = videoInfo.firstFrameLocalId
        if (firstFrameLocalId.isNullOrBlank() || !File(firstFrameLocalId).exists()) {
            UnifiedLogger.d(TAG, "视频首帧预览不存在，跳过上传")
            uploadListener?.onPrepared(videoInfo)
            // onStartUpload is deferred until subscription, which matches the timing of the real
            // upload path below.
            return Observable.just(Unit).doOnSubscribe {
                uploadListener?.onStartUpload(videoInfo)
            }
        }

        // The frame is uploaded as its own image job. App, store key, component and scene are
        // copied from the video, but its local id is the frame path and it goes to the image
        // object store.
        val imagePassParams = TakeUploadParams().apply {
            appUri = videoParams.appUri
            bizStoreKey = videoParams.bizStoreKey
            componentId = videoParams.componentId
            expiredTime = null
            localId = firstFrameLocalId
            objectStoreUri = videoParams.imageObjectStoreUri
            sceneToken = videoParams.sceneToken
            watermarkParams = ""
        }
        // This creates a separate store record for the frame, keyed by the video's bizStoreKey and
        // the frame path; updateFirstFrameInfo removes it later.
        val imageInfo = UploadInfoStore.createUploadInfoWithDefaults(
            imagePassParams.bizStoreKey,
            imagePassParams.localId,
            null,
            "image/*",
            false,
            imagePassParams.componentId
        )
        UnifiedLogger.d(TAG, "准备上传首帧图片：$imageInfo")
        // onPrepared fires when this Observable is built, while onStartUpload fires only when it
        // is subscribed.
        uploadListener?.onPrepared(imageInfo)
        return mediaUploader.upload2(imagePassParams, null).map {
            updateFirstFrameInfo(imagePassParams, videoParams, it)
        }.doOnSubscribe {
            uploadListener?.onStartUpload(imagePassParams.toUploadInfo())
        }.subscribeOn(CoroutineDispatchers.dispatcher)
            .observeOn(CoroutineDispatchers.dispatcher)
    }

    /**
     * 更新视频首帧结果
     */
    private fun updateFirstFrameInfo(imagePassParams: TakeUploadParams, videoParams: CommonUploadParams, it: Unit) {
        val imageInfo = imagePassParams.toUploadInfo()
        // The frame record is read after its upload, so its originalUrl and size can be copied
        // into the video record's firstFrameUrl, imageWidth and imageHeight.
        UploadInfoStore.updateExistingInfo(bizKey = videoParams.bizStoreKey, originLocalId = videoParams.localId) {
            it.copy(firstFrameUrl = imageInfo.originalUrl, imageWidth = imageInfo.imageWidth, imageHeight = imageInfo.imageHeight)
        }
        // Removing the frame record leaves only the video record in the store for this job.
        UploadInfoStore.removeFinishedInfo(bizKey = imagePassParams.bizStoreKey, originLocalId = imagePassParams.localId)
    }

    /**
     * 上传视频片段
     */
    @WorkerThread
    private fun uploadVideo2(videoParams: CommonUploadParams): Observable<Unit> {
        // Any empty field or a missing video file fails the chain before any network call, and
        // uploadVideo's doOnError then records UPLOAD_FAIL.
        if (TextUtil.isEmpty(videoParams.bizStoreKey)
            || TextUtil.isEmpty(videoParams.appUri)
            || TextUtil.isEmpty(videoParams.objectStoreUri)
            || TextUtil.isEmpty(videoParams.localId)
            || !File(videoParams.localId).exists()
            || TextUtil.isEmpty(videoParams.sceneToken)
            || TextUtil.isEmpty(videoParams.imageObjectStoreUri)
        ) {
            return Observable.error(Throwable("videoParams is invalid: ${GsonUtils.toJson(videoParams)}"))
        }
        // The token request, the file upload and the success marking run in sequence, and each
        // later step runs only when the one before it emits.
        return fetchVideoToken(videoParams.appUri, videoParams.objectStoreUri)
            .flatMap {
                uploadVideoWithToken(videoParams, this, it)
            }
            .map { url ->
                markUploadSuccess(videoParams, url)
            }.subscribeOn(CoroutineDispatchers.dispatcher)
            .observeOn(CoroutineDispatchers.dispatcher)
    }

    /**
     * 获取视频上传凭证
     */
    @WorkerThread
    private fun fetchVideoToken(appUri: String, objectStoreUri: String): Observable<GetVideoTokenResponse> {
        // The token endpoint path is built from appUri, and objectStoreUri goes in the request
        // body.
        val url = "/apaas/api/${appUri}/video/getToken"
        val body = GetVideoTokenBody(
            GetVideoTokenParams(objectStoreUri)
        )
        return videoInfoApi.getVideoToken(url, body)
            .compose(NetworkTransformers.scheduledDefaultTransformer())
    }

    /**
     * 上传视频
     */
    private fun uploadVideoWithToken(videoParams: CommonUploadParams, helper: VideoUploadHelper, videoToken: GetVideoTokenResponse): Observable<String> {
        UnifiedLogger.d(TAG, "开始上传视频：${videoParams.toUploadInfo()}")
        // The upload response body is dropped; the chain emits the token's fileName, which
        // markUploadSuccess stores as originalUrl.
        return helper.uploadVideoFile(videoToken.uploadUrl, videoParams.localId)
            .map {
                videoToken.fileName
            }
    }


    @WorkerThread
    private fun uploadVideoFile(uploadUrl: String, filePath: String): Observable<ResponseBody2> {
        // The whole file is sent as the request body to the uploadUrl taken from the token.
        val uploadBody = RequestBodies.createFromFile(File(filePath), null)
        return videoUploadApi.uploadVideo(uploadUrl, uploadBody)
    }

    private fun markUploadSuccess(videoParams: CommonUploadParams, it: String) {
        // Status and originalUrl are written first; the result of updateWithUploadParams is then
        // used here only for the log.
        UploadInfoStore.updateExistingInfo(bizKey = videoParams.bizStoreKey, originLocalId = videoParams.localId) { info ->
            info.copy(status = UploadStatus.UPLOAD_SUCCESS.code, originalUrl = it)
        }
        val uploadInfo = UploadInfoStore.updateWithUploadParams(videoParams)
        UnifiedLogger.d(TAG, "上传视频成功：$uploadInfo")
    }

    /**
     * 截取视频首帧
     */
    fun captureFirstFrame(params: UploadLocalParams): String {
        // This throws NullPointerException when no current activity is tracked; the clip file is
        // created through that activity.
        val topActivity = ActivityTracker5.getCurrentActivity()!!
        val firstFramePath = topActivity.createClipFile("jpg", params.sceneToken).absolutePath
        saveFirstFrameAsJpeg(params.originLocalId, firstFramePath)

        // The existence of the output file is the only success check, since saveFirstFrameAsJpeg
        // reports nothing else.
        if (!File(firstFramePath).exists()) {
            throw IllegalStateException("截取视频首帧失败")
        }
        return firstFramePath
    }

    /**
     * 保存本地视频首帧截图
     */
    private fun saveFirstFrameAsJpeg(path: String, targetPath: String): String {
        // The frame is decoded from the video at path, then written as JPEG to targetPath.
        val frameBitmap = path.getVideoFrame()
        frameBitmap.save(targetPath, Bitmap.CompressFormat.JPEG, isRecycle = true)
        return targetPath
    }

    /**
     * 视频压缩
     */
    @WorkerThread
    private fun compressVideo(inputPath: String, outputPath: String) {
        VideoProcessor(inputPath, outputPath)
            .setFormatStrategy(WheelStrategyFactory.createRange(720, 1280, 2097152))
            .processVideo()

        // An output under 1024 bytes counts as a failed compression. For example, a 500-byte file
        // is deleted and a RuntimeException is thrown, which compressVideoOrCopy catches.
        if (FileDeleter.fileSize(File(outputPath)) < 1024L) {
            FileDeleter.delete(outputPath)
            throw RuntimeException("视频压缩失败")
        }
    }

    /**
     * 压缩视频，压缩后文件不存在时复制原文件到目标路径
     */
    suspend fun compressVideoOrCopy(params: UploadLocalParams, targetPath: String) {
        // compressVideo is marked @WorkerThread, so the whole step runs on
        // WorkerDispatchers.dispatcher.
        withContext(WorkerDispatchers.dispatcher) {
            // Compression errors are logged and any partial output removed; a failed copy still throws.
            try {
                // On success the target exists and no copy is made; Throwables that are not
                // Exceptions are not caught here.
                compressVideo(params.originLocalId, targetPath)
            } catch (e: Exception) {
                UnifiedLogger.error("UploadHelper", "视频压缩失败，使用原图上传", e)
                FileDeleter.deleteFile(targetPath)
            }
            // Example: compression throws and the catch deletes the target, so the original video
            // is copied to targetPath unchanged.
            if (!File(targetPath).exists()) {
                FileCopier.copy(params.originLocalId, targetPath)
            }
        }
    }


    companion object {

        private const val TAG = "VideoUploadHelper"

        /**
         * This field is at companion level, so it is shared across instances; it holds the emitter
         * of the latest takeVideo call until a newer call replaces it.
         */
        private var pendingEmitter: Emitter<Uri>? = null

        fun getPendingEmitter(): Emitter<Uri>? = pendingEmitter

        /**
         * Reading Instance before init() throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: VideoUploadHelper

        val Instance: VideoUploadHelper
            get() = instance

        fun init() {
            // Each call builds a new helper, replaces the previous one and runs the init-block
            // registration again.
            instance = VideoUploadHelper()
        }
    }
}
