/*
 * Handles the video side of uploading: it launches the recording screen and relays its Uri through
 * an Rx emitter, saves a first-frame cover image, and transcodes the video with a fallback to the
 * original. The upload chain first uploads the cover, or skips it if no cover file exists. It then
 * validates the params, requests an upload token for the app and sends the file to the returned
 * URL. Success or failure is recorded in UploadInfoStore. init must run before instance is read.
 */
package com.sankuai.ng.common.upload.video

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.dianping.video.ProcessVideoFactory
import com.dianping.video.util.CameraUtils
import com.dianping.video.videofilter.transcoder.format.FormatStrategies
import com.meituan.sankuai.ImagePicker.utils.FallbackCallback
import com.meituan.sankuai.cep.component.nativephotokit.utils.ImageFileUtils
import com.sankuai.ng.baselibrary.utils.BitmapUtils
import com.sankuai.ngboss.baselibrary.utils.FileUtils as FileHelper
import com.sankuai.ng.common.network.NetworkCallbackAdapter
import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ng.common.upload.holder.ActivityHolder
import com.sankuai.ng.common.upload.holder.CompressExecutor
import com.sankuai.ng.common.upload.holder.LoggerHolder
import com.sankuai.ng.common.upload.holder.UploadExecutor
import com.sankuai.ng.common.upload.image.ImageLoaderHelper
import com.sankuai.ng.common.upload.listener.UploadListener
import com.sankuai.ng.common.upload.params.CommonUploadParams
import com.sankuai.ng.common.upload.params.TakeUploadParams
import com.sankuai.ng.common.upload.params.UploadLocalParams
import com.sankuai.ng.common.upload.params.requireUploadInfo
import com.sankuai.ng.common.upload.store.UploadInfoStore
import com.sankuai.ng.common.upload.store.UploadStatus
import com.sankuai.ng.common.upload.video.net.VideoUploadHostProvider
import com.sankuai.ng.common.upload.video.net.api.VideoTokenApi as PaasVideoApi
import com.sankuai.ng.common.upload.video.net.api.VideoUploadApi
import com.sankuai.ng.common.upload.video.net.passbean.GetVideoTokenBody
import com.sankuai.ng.common.upload.video.net.passbean.GetVideoTokenParams
import com.sankuai.ng.common.upload.video.net.passbean.GetVideoTokenResponse
import com.sankuai.ng.commonutils.FileUtils
import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ng.commonutils.StringUtils
import com.sankuai.ng.retrofit2.RequestBodies
import com.sankuai.ng.retrofit2.ResponseBody2
import io.reactivex.Emitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import kotlinx.coroutines.withContext

/**
 * Created only through init; its init block registers and obtains the network services it uses.
 */
class VideoUploadHelper private constructor() {

    companion object {

        fun init() {
            instance = VideoUploadHelper()
        }

        /**
         * Reading this before init() throws, since it is lateinit.
         */
        lateinit var instance: VideoUploadHelper
            private set
        /**
         * Readable anywhere but set only inside takeVideo; it holds the emitter of the most recent
         * recording stream.
         */
        var emitter: Emitter<Uri>? = null
            private set
    }

    private val videoInfoApi: PaasVideoApi
    private val videoUploadApi: VideoUploadApi
    private val imageLoader: ImageLoaderHelper

    init {
        videoInfoApi = ServiceFactory.getService(PaasVideoApi::class.java)
        // The host provider is registered between the two getService calls, so VideoUploadApi is
        // obtained after the registration.
        ServiceFactory.register("paas_upload_video", NetworkCallbackAdapter(VideoUploadHostProvider()))
        videoUploadApi = ServiceFactory.getService(VideoUploadApi::class.java)
        imageLoader = ImageLoaderHelper.getInstance()
    }

    /**
     * 拍摄视频
     */
    fun takeVideo(activity: Activity, videoParams: TakeUploadParams, uri: Uri?, fallback: FallbackCallback?, onTakeVideoListener: TakeVideoListener) {
        //取消旧订阅
        emitter?.onComplete()
        // Completing the previous emitter first makes its TakeVideoObserver call its fallback's
        // onEmpty if no Uri reached it. The create block runs on the main thread at subscription;
        // it stores the new emitter and opens the screen. Any Uri then reaches the observer on the
        // upload scheduler.
        Observable.create<Uri> { e ->
            emitter = e
            startTakeVideoActivity(activity, videoParams.sceneToken, videoParams.maxDuration, uri)
        }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(UploadExecutor.scheduler)
                .subscribe(TakeVideoObserver(onTakeVideoListener, fallback))
    }

    private fun startTakeVideoActivity(activity: Activity, sceneToken: String, maxDuration: Int, uri: Uri?) {
        val intent = Intent(activity, TakeVideoActivity::class.java)
                .putExtra("video_scene_token", sceneToken)
                .putExtra("max_second_key", maxDuration)
        // The output_uri extra is omitted entirely when no uri is given.
        if (uri != null) {
            intent.putExtra("output_uri", uri)
        }
        activity.startActivity(intent)
    }

    /**
     * 截取视频的首帧作为封面
     */
    fun captureFirstFrame(params: UploadLocalParams): String {
        //取首帧作为封面
        val firstFrameFile = ImageFileUtils.createImageFile(ActivityHolder.activity!!, "jpg", params.sceneToken)
        // ActivityHolder.activity must be non-null, or the call above throws. The frame is decoded
        // from originLocalId and written as JPEG. If no file exists afterwards, error() throws
        // IllegalStateException.
        val firstFramePath = firstFrameFile.absolutePath
        //保存下首帧预览的图片
        saveFirstFrame(params.originLocalId, firstFramePath)
        if (!File(firstFramePath).exists()) {
            error("截取视频首帧失败")
        }
        return firstFramePath
    }

    /**
     * 压缩视频，如果失败则直接使用原视频
     */
    suspend fun compressVideoIfNeeded(params: UploadLocalParams, compressFilePath: String) {
        // Runs on the compress dispatcher and suspends the caller until both the transcode and any
        // fallback copy finish.
        withContext(CompressExecutor.dispatcher) {
            try {
                transcodeVideo(params.originLocalId, compressFilePath)
            } catch (ex: Exception) {
                LoggerHolder.logError("UploadHelper", "视频压缩失败，使用原图上传", ex)
                FileHelper.deleteFile(compressFilePath)
            }
            //如果视频压缩失败，直接使用原图上传
            if (!File(compressFilePath).exists()) {
                // Copying the original here means that on normal return a file is expected at
                // compressFilePath, whether compressed or not.
                FileUtils.copyFile(params.originLocalId, compressFilePath)
            }
        }
    }

    /**
     * 转码
     */
    private fun transcodeVideo(filePath: String, dstVideoPath: String) {
        ProcessVideoFactory(filePath, dstVideoPath)
                .setFormatStrategy(FormatStrategies.create(720, 1280, 2097152))
                .process()
        val file = File(dstVideoPath)
        // Output whose size is below 1024 counts as a failed transcode; it is deleted and the
        // RuntimeException is caught by compressVideoIfNeeded.
        if (FileHelper.getFileSize(file) < 1024) {
            FileHelper.deleteFile(dstVideoPath)
            throw RuntimeException("视频压缩失败")
        }
    }

    /**
     * 保存视频首帧作为封面的图片
     */
    private fun saveFirstFrame(videoPath: String, imagePath: String): String {
        // Returns imagePath unchanged; captureFirstFrame ignores the result and checks the file
        // instead.
        BitmapUtils.saveBitmap(CameraUtils.decodeBitmap(videoPath), imagePath, Bitmap.CompressFormat.JPEG, true)
        return imagePath
    }

    /**
     * 上传视频
     */
    fun uploadVideo(videoParams: CommonUploadParams, listener: UploadListener?): Observable<Unit> {
        // Through the wrapper, onUploadStart marks the video's record as uploading.
        val listenerWrapper = UploadListenerWrapper(listener, videoParams)
        // Nothing runs until subscription. validateAndUpload starts only after the cover step
        // emits, so a failed cover upload means the video is never sent.
        return prepareUpload(videoParams, listenerWrapper)
                .flatMap {
                    validateAndUpload(videoParams)
                }
                .doOnError {
                    // Any error in the chain sets the video's record to UPLOAD_FAIL before the
                    // error reaches the subscriber. This covers cover upload, validation, the
                    // token request and the file upload.
                    val uploadInfo = UploadInfoStore.updateUploadInfo(videoParams.bizStoreKey, videoParams.localId) { info ->
                        info.copy(status = UploadStatus.UPLOAD_FAIL.code)
                    }
                    LoggerHolder.logError("VideoUploadHelper", "上传视频失败：$uploadInfo", it)
                }
                .subscribeOn(UploadExecutor.scheduler)
                .observeOn(UploadExecutor.scheduler)
    }

    private fun validateAndUpload(videoParams: CommonUploadParams): Observable<Unit> {
        // 1. 先校验参数
        if (StringUtils.isEmpty(videoParams.bizStoreKey) || StringUtils.isEmpty(videoParams.appUri) || StringUtils.isEmpty(videoParams.objectStoreUri) || StringUtils.isEmpty(videoParams.localId) || !File(videoParams.localId).exists() || StringUtils.isEmpty(videoParams.sceneToken) || StringUtils.isEmpty(videoParams.imageObjectStoreUri)) {
            // Every field checked must be non-empty and localId must name an existing file.
            // Otherwise an error Observable is returned and no request is made.
            return Observable.error(Throwable("videoParams is invalid: ${GsonUtils.toJson(videoParams)}"))
        }
        // appUri is used as bizId in the token path; for example, "shop" gives
        // "/apaas/api/shop/video/getToken".
        return fetchVideoSignature(videoParams.appUri, videoParams.objectStoreUri)
                .flatMap {
                    LoggerHolder.logDebug("VideoUploadHelper", "开始上传视频：${videoParams.requireUploadInfo()}")
                    // The upload response body is discarded; the token's fileName is carried
                    // forward to become the stored fileKey.
                    uploadVideoBody(it.uploadUrl, videoParams.localId)
                            .map { _ ->
                                it.fileName
                            }
                }
                .map {
                    // Marks the record successful with that fileKey, then applies the watermark
                    // params to it; this map yields Unit.
                    UploadInfoStore.updateUploadInfo(videoParams.bizStoreKey, videoParams.localId) { info ->
                        info.copy(status = UploadStatus.UPLOAD_SUCCESS.code, fileKey = it)
                    }
                    val uploadInfo = UploadInfoStore.applyWatermarkParams(videoParams)
                    LoggerHolder.logDebug("VideoUploadHelper", "上传视频成功：$uploadInfo")
                }
                .subscribeOn(UploadExecutor.scheduler)
                .observeOn(UploadExecutor.scheduler)
    }

    /**
     * 1. 上传视频首帧画面作为封面
     */
    private fun prepareUpload(videoParams: CommonUploadParams, uploadListener: UploadListener?): Observable<Unit> {
        // prepareUpload is called eagerly by uploadVideo, so this lookup and the onUploadFinish
        // calls below happen when the chain is built, not at subscription.
        val uploadInfo = videoParams.requireUploadInfo()
        LoggerHolder.logDebug("VideoUploadHelper", "准备上传视频首帧预览：$uploadInfo")
        // A null firstFrameLocalId becomes empty, which the check below treats as having no cover.
        val previewImageLocalId = uploadInfo.firstFrameLocalId ?: ""
        if (previewImageLocalId.isNullOrBlank() || !File(previewImageLocalId).exists()) {
            LoggerHolder.logDebug("VideoUploadHelper", "视频首帧预览不存在，跳过上传")
            // In the skip path onUploadFinish fires at once and onUploadStart only on
            // subscription. Through the wrapper both pass the video's own info.
            uploadListener?.onUploadFinish(uploadInfo)
            return Observable.just(Unit).doOnSubscribe {
                uploadListener?.onUploadStart(uploadInfo)
            }
        } else {
            // Derives cover-image params from the video's params, targeting imageObjectStoreUri
            // with no expiry and an empty watermark.
            val imageParams = TakeUploadParams().apply {
                appUri = videoParams.appUri
                bizStoreKey = videoParams.bizStoreKey
                expiredTime = null
                localId = previewImageLocalId
                objectStoreUri = videoParams.imageObjectStoreUri
                sceneToken = videoParams.sceneToken
                watermarkParams = ""
                componentId = videoParams.componentId
            }
            // Creates a separate image record keyed by the cover's local path in the same store
            // key; it is removed after the cover uploads.
            val previewInfo = UploadInfoStore.createUploadInfo(imageParams.bizStoreKey, imageParams.localId, null, "image/*", false, imageParams.componentId)
            LoggerHolder.logDebug("VideoUploadHelper", "准备上传首帧图片：$previewInfo")
            // Called before the cover upload starts; the wrapper ignores this argument and passes
            // the video's info instead.
            uploadListener?.onUploadFinish(previewInfo)
            return imageLoader.upload2(imageParams, null)
                    .map {
                        // Copies the uploaded cover's URL and dimensions onto the video's record,
                        // then deletes the cover's record.
                        val uploadInfo = imageParams.requireUploadInfo()
                        UploadInfoStore.updateUploadInfo(videoParams.bizStoreKey, videoParams.localId) {
                            it.copy(
                                    originalUrl = uploadInfo.originalUrl,
                                    imageHeight = uploadInfo.imageHeight,
                                    imageWidth = uploadInfo.imageWidth
                            )
                        }
                        //删除预览上传信息
                        UploadInfoStore.removeUploadInfo(imageParams.bizStoreKey, imageParams.localId)
                    }
                    .doOnSubscribe {
                        // On subscription the wrapper marks the video's record as uploading, even
                        // though the argument is the cover's info.
                        uploadListener?.onUploadStart(imageParams.requireUploadInfo())
                    }
                    .subscribeOn(UploadExecutor.scheduler)
                    .observeOn(UploadExecutor.scheduler)
        }
    }

    /**
     * 2. 请求视频token
     */
    private fun fetchVideoSignature(bizId: String, objectStoreUri: String): Observable<GetVideoTokenResponse> {
        val apaasKey = "/apaas/api/$bizId/video/getToken"
        val body = GetVideoTokenBody(GetVideoTokenParams(objectStoreUri))
        // The response passes through syncTransformer before validateAndUpload reads its uploadUrl
        // and fileName.
        return videoInfoApi.fetchVideoToken(apaasKey, body).compose(ResponseTransformer.syncTransformer())
    }

    /**
     * 3. 上传视频
     */
    private fun uploadVideoBody(url: String, filePath: String): Observable<ResponseBody2> {
        // Sends the whole file at filePath as the request body to the URL taken from the token
        // response.
        val body = RequestBodies.create(File(filePath), null)
        return videoUploadApi.uploadVideo(url, body)
    }
}
