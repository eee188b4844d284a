/*
 * Records, transcodes and uploads a video, then uploads a cover frame and returns the combined
 * VideoInfo. uploadVideo opens TakeVideoActivity and keeps the Rx emitter in shared state, and the
 * chain waits until a Uri is pushed to that emitter, which getEmitter exposes. Each Uri is
 * transcoded into the app cache and a signature is fetched. The file is then uploaded and the
 * video URL is looked up from the signature's bucket and object. Last, a frame is extracted, saved
 * as JPEG and uploaded to fill imageUrl. A loading dialog stays up for the whole chain and closes
 * on completion or error.
 */
package com.sankuai.ngboss.baselibrary.video

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.dianping.video.ProcessVideoFactory
import com.dianping.video.log.CodeLog2
import com.dianping.video.log.CodeLogManager
import com.dianping.video.videofilter.transcoder.format.FormatStrategies
import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ng.retrofit2.RequestBodies
import com.sankuai.ng.retrofit2.ResponseBody2
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.MssApiClient
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.dialog.LoadingDialog
import com.sankuai.ngboss.baselibrary.upload.FileNameResolver
import com.sankuai.ngboss.baselibrary.upload.ImageUploader
import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseImgBean
import com.sankuai.ng.baselibrary.utils.BitmapUtils
import com.sankuai.ngboss.baselibrary.utils.FileUtils
import io.reactivex.Emitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import unnamed.CameraUtils
import unnamed.UriUtils

object VideoUploadHelper {
    /**
     * Emitter of the most recent uploadVideo subscription, so only one capture is pending at a
     * time; it is replaced on each subscribe and never cleared.
     */
    private var emitter: Emitter<Uri>? = null
    private val videoInfoApi: VideoSignatureApi
    private val videoUploadApi: VideoUploadService

    /**
     * Runs once, on first access of the object: the log delegate is installed first, and the
     * "upload_video" client is registered before VideoUploadService is looked up.
     */
    init {
        initLogger()
        videoInfoApi = ServiceFactory.getService(VideoSignatureApi::class.java)
        ServiceFactory.registerService("upload_video", MssApiClient())
        videoUploadApi = ServiceFactory.getService(VideoUploadService::class.java)
    }

    fun uploadVideo(activity: Activity, sceneToken: String): Observable<VideoInfo> {
        val loadingDialog = LoadingDialog(activity).apply { setCancelable(true) }
        // Completes any earlier capture that never received a Uri, so its chain finishes and its
        // own dialog is dismissed before a new capture starts.
        emitter?.onComplete()

        // Subscribing on the main thread lets startActivity run there; the shift to the io
        // scheduler below keeps transcoding and network work off the UI thread.
        return Observable.create<Uri> { subscribeCapture(activity, sceneToken, it) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { it ->
                loadingDialog.show()
            }
            .observeOn(Schedulers.io())
            .map { transcodeVideo(it) }
            .flatMap { uploadWithSignature(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { loadingDialog.dismiss() }
            .doOnError { loadingDialog.dismiss() }
    }

    private fun subscribeCapture(activity: Activity, sceneToken: String, it: ObservableEmitter<Uri>) {
        emitter = it
        openTakeVideo(activity, sceneToken)
    }

    /**
     * Exposes the pending emitter; nothing downstream runs until a Uri is delivered to it through
     * onNext.
     */
    fun getEmitter(): Emitter<Uri>? {
        return emitter
    }

    private fun uploadWithSignature(videoFilePath: String): Observable<VideoInfo> = fetchSignature()
        .flatMap { uploadFileWithSignature(videoFilePath, it) }

    /**
     * signature.url is passed as the upload's request id; a null url throws inside flatMap and
     * reaches the subscriber as onError.
     */
    private fun uploadFileWithSignature(videoFilePath: String, signature: SignatureTo): Observable<VideoInfo> = uploadVideoFile(signature.url!!, videoFilePath)
        .flatMap { continueWithSignature(signature, it) }
        .flatMap { fetchImageUrl(videoFilePath, it) }

    /**
     * The upload response body is ignored; the video URL comes only from the signature's bucket
     * and object names.
     */
    private fun continueWithSignature(signature: SignatureTo, it: ResponseBody2): Observable<VideoInfo> = fetchVideoInfo(signature)

    private fun fetchImageUrl(videoFilePath: String, it: VideoInfo): Observable<VideoInfo> = uploadCoverImage(videoFilePath)
        .map { images -> attachImageUrl(it, images) }

    private fun attachImageUrl(videoInfo: VideoInfo, images: List<UploadResponseImgBean>): VideoInfo {
        // Expects at least one uploaded image, since an empty list throws
        // IndexOutOfBoundsException and errors the chain.
        videoInfo.imageUrl = images[0].originalLink
        return videoInfo
    }

    private fun openTakeVideo(activity: Activity, sceneToken: String) {
        activity.startActivity(Intent(activity, TakeVideoActivity::class.java).putExtra("video_scene_token", sceneToken))
    }

    private fun transcodeVideo(uri: Uri): String {
        val filePath = UriUtils.uriToFile(uri)?.path ?: ""
        val videoFileName = FileNameResolver.getFileName(uri)!!
        val videoFilePath = RuntimeEnv.getInstance().ngBossCache + File.separator + videoFileName
        // Removes output left by an earlier run with the same file name, so the size check below
        // measures only this transcode.
        FileUtils.deleteIfExists(videoFilePath)
        try {
            ProcessVideoFactory(filePath, videoFilePath)
                .setFormatStrategy(FormatStrategies.create(720, 1280, 2097152))
                .process()
        } catch (t: Throwable) {
            // Any transcoder failure, including errors, is rethrown as a RuntimeException with the
            // original as its cause.
            throw RuntimeException("该机型不支持视频录制", t)
        }
        val transcodeFile = File(videoFilePath)
        // A result under 1024 bytes counts as a failed recording: an 800-byte file is deleted and
        // the chain errors instead of uploading it.
        if (FileUtils.getFileSize(transcodeFile) < 1024L) {
            FileUtils.deleteFile(videoFilePath)
            throw RuntimeException("视频录制失败")
        }

        return videoFilePath
    }

    /**
     * Uploads the transcoded video file at previewImageFile despite the name.
     */
    private fun uploadVideoFile(requestId: String, previewImageFile: String): Observable<ResponseBody2> {
        val previewImageFileFile = File(previewImageFile)
        val rb = RequestBodies.create(previewImageFileFile, null)
        return videoUploadApi.uploadVideo(requestId, rb)
            .subscribeOn(Schedulers.io())
    }

    private fun fetchSignature(): Observable<SignatureTo> = videoInfoApi.signature()
        .compose(ResponseTransformer.asyncTransformer())

    private fun fetchVideoInfo(signature: SignatureTo): Observable<VideoInfo> = videoInfoApi
        .videoUrl(signature.bucketName!!, signature.objectName!!)
        .compose(ResponseTransformer.asyncTransformer())
        .map { VideoInfo(signature, "", it) }

    /**
     * The frame is taken from the transcoded file, not from the source Uri, and all three steps
     * run on the io scheduler.
     */
    private fun uploadCoverImage(videoFilePath: String): Observable<List<UploadResponseImgBean>> = Observable.fromCallable {
        extractFrame(videoFilePath)
    }.map { saveBitmapToUri(it) }
        .flatMap { uploadImage(it) }.subscribeOn(Schedulers.io())

    private fun extractFrame(videoFilePath: String): Bitmap = CameraUtils.getVideoFrame(videoFilePath)

    private fun saveBitmapToUri(bitmap: Bitmap): Uri {
        // Names the file by the current millisecond, so two saves in the same millisecond would
        // write to the same path.
        val imagePath = RuntimeEnv.getInstance().ngBossCache + "/image" + File.separator + System.currentTimeMillis() + ".jpg"
        BitmapUtils.saveBitmap(bitmap, imagePath, Bitmap.CompressFormat.JPEG, true)
        return Uri.fromFile(File(imagePath))
    }

    private fun uploadImage(uri: Uri): Observable<List<UploadResponseImgBean>> {
        return ImageUploader.instance
            .uploadImages(listOf(uri), "/api/v1/cashier/images/ba-token")
    }

    private fun initLogger() {
        CodeLogManager.getInstance().setDelegate(VideoUploadLogger())
    }

    /**
     * Routes the video library's log calls to ELog under one tag; debug and debugWithClassTag are
     * logged at error level, and the tag variants drop the class name.
     */
    class VideoUploadLogger : CodeLog2 {

        override fun debugWithTag(tag: String?, msg: String?) {
            ELog.debug("VideoUploadHelper", "$tag $msg")
        }

        override fun debug(clazz: Class<*>?, msg: String?) {
            ELog.error("VideoUploadHelper", "${clazz?.simpleName} $msg")
        }

        override fun debugWithClassTag(clazz: Class<*>?, tag: String?, msg: String?) {
            ELog.error("VideoUploadHelper", "$tag $msg")
        }

        override fun info(clazz: Class<*>?, msg: String?) {
            ELog.info("VideoUploadHelper", "${clazz?.simpleName} $msg")
        }

        override fun infoWithTag(clazz: Class<*>?, tag: String?, msg: String?) {
            ELog.info("VideoUploadHelper", "$tag $msg")
        }

    }
}
