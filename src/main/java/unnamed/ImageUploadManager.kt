/*
 * Compresses a local image before upload and uploads images through a token-then-upload pipeline,
 * optionally followed by a server-side watermark step. One manager is built through the
 * companion's init and reached through instance; building it registers two services with
 * ApiFactory. upload fetches a token, uploads the local file with it, and records each stage
 * (uploading, success with file key, link and size, or failure) through
 * StoreUtil.updateUploadInfo, keyed by bizStoreKey and localId. uploadWithWatermark chains upload
 * into watermarkImage, which moves the same record through watermarking to success or failure.
 * Every returned Observable subscribes and observes on UploadExecutorHolder.scheduler.
 */
package unnamed

import android.net.Uri
import com.sankuai.ng.common.upload.image.tokenapi.bean.GetTokenBody
import com.sankuai.ng.common.upload.image.tokenapi.bean.GetTokenParams
import com.sankuai.ng.common.upload.image.watermarkapi.bean.WatermarkPersist
import com.sankuai.ng.common.upload.params.CommonUploadParams
import com.sankuai.ng.common.upload.params.UploadLocalParams
import io.reactivex.Observable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import java.io.File
import com.sankuai.ng.common.upload.store.UploadStatus

class ImageUploadManager private constructor(uploadProvider: UploadProvider) {

    /**
     * 获取上传token
     */
    private val getTokenApi: TokenApi
    /**
     * Performs the actual upload using the URL, token and expiry obtained from getTokenApi.
     */
    private val uploadVenusApi: ImageUploadApi
    /**
     * Requests server-side watermarking of a file that has already been uploaded.
     */
    private val watermarkApi: WatermarkApi

    init {
        // Runs on every construction, so each call to init registers these services again with
        // that call's provider.
        ApiFactory.register("paas_upload_image", ServiceFactory(ImageUploadService(uploadProvider)))
        ApiFactory.register("paas_upload_business_license", ServiceFactory(H5RequestConfig(uploadProvider)))
        getTokenApi = TokenApiImpl()
        uploadVenusApi = ImageUploader2()
        watermarkApi = WatermarkImpl()
    }

    /**
     * 压缩图片到指定位置 targetImagePath
     * 注意，其中的compression, minWidth, maxWidth, minHeight, maxHeight为压缩参数
     * 压缩失败时使用原图
     *
     * @param params
     * @param targetImagePath
     */
    suspend fun compressImage(params: UploadLocalParams, targetImagePath: String) {
        val originLocalId = params.originLocalId;
        // Evaluates to the compressed file's path, or to the original path when compression
        // throws.
        val compressFilePath = try {
            val scaleParams = BitmapUtil.ImageScaleParams().apply {
                compression = params.compression
                maxHeight = params.maxHeight
                maxWidth = params.maxWidth
                // 避免图片尺寸太小时水印模糊，限制最小尺寸
                minHeight = params.minHeight
                minWidth = params.minWidth
                sceneToken = params.sceneToken
                uri = Uri.fromFile(File(params.originLocalId))
                saveTo = File(targetImagePath)
            }
            // 图像压缩计算
            val result = withContext(CompressVideoExecutorHolder.dispatcher) {
                BitmapUtil.imageScale(scaleParams)
            }
            // The !! turns a null file from the result URI into an exception, which the generic
            // catch below treats as a compression failure.
            FileUriUtil.uri2File(result.uri)!!.absolutePath
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being treated as a
            // compression failure that falls back to the original.
            throw e
        } catch (e: Exception) {
            // 图片压缩失败处理，使用原图进行上传
            Logger.e(TAG, "图片压缩失败，使用原图上传", e)
            originLocalId
        }
        // Whenever the resulting path differs from targetImagePath, the original file is copied
        // there, so after the fallback to originLocalId the target holds an uncompressed copy.
        if (compressFilePath != targetImagePath) {
            FileUtils8.copy(params.originLocalId, targetImagePath)
        }
    }

    /**
     * 图片上传
     */
    fun upload(uploadParams: CommonUploadParams, uploadListener: UploadListener?): Observable<Unit> {
        val uploadInfo = uploadParams.getUploadInfo()
        Logger.i(TAG, "准备上传图片：$uploadInfo")
        uploadListener?.onPrepare(uploadInfo)

        // The token request for objectStoreUri comes first; its url, token and expireTime then
        // feed the upload of localId.
        return getTokenApi
            .getUploadToken(
                uploadParams.appUri,
                GetTokenBody(
                    GetTokenParams(
                        uploadParams.objectStoreUri
                    )
                )
            )
            .flatMap { uploadToken ->
                uploadVenusApi.uploadImg(
                    uploadToken.url,
                    uploadToken.token,
                    uploadToken.expireTime,
                    uploadParams.localId
                )
            }
            .doOnSubscribe {
                // Runs at subscription, before the token request, so the record reads UPLOADING
                // for the whole token-plus-upload span.
                val info =
                    StoreUtil.updateUploadInfo(uploadParams.bizStoreKey, uploadParams.localId) { current ->
                        current.copy(status = UploadStatus.UPLOADING.code)
                    }
                Logger.i(TAG, "上传图片开始：$info")
                uploadListener?.onStartUpload(info)
            }
            .map {
                // Stores the uploaded image's link, file key and dimensions; watermarkImage later
                // reads fileKey and size from the upload info.
                StoreUtil.updateUploadInfo(uploadParams.bizStoreKey, uploadParams.localId) { current ->
                    current.copy(
                        status = UploadStatus.UPLOAD_SUCCESS.code,
                        originalUrl = it.originalLink,
                        fileKey = it.fileKey,
                        imageHeight = it.height,
                        imageWidth = it.width
                    )
                }
                Logger.i(TAG, "上传图片成功：${uploadParams.getUploadInfo()}")
            }
            .doOnError {
                // A failure in either the token step or the upload step lands here and marks the
                // record UPLOAD_FAIL; the error still reaches the subscriber.
                val info =
                    StoreUtil.updateUploadInfo(uploadParams.bizStoreKey, uploadParams.localId) { current ->
                        current.copy(status = UploadStatus.UPLOAD_FAIL.code)
                    }
                Logger.e(TAG, "上传图片失败：$info", it)
            }
            .observeOn(UploadExecutorHolder.scheduler)
            .subscribeOn(UploadExecutorHolder.scheduler)
    }

    /**
     * Emits only after upload succeeds, so a failed upload skips the watermark step entirely.
     */
    fun uploadWithWatermark(uploadParams: CommonUploadParams, uploadListener: UploadListener?): Observable<Unit> {
        // 图片上传
        return upload(uploadParams, uploadListener)
            .flatMap {
                // Watermark JSON is refreshed after every successful upload, even when no
                // watermark is requested; blank watermarkParams end the chain with Unit.
                StoreUtil.updateWatermarkJson(uploadParams)
                // 图片打水印
                if (uploadParams.watermarkParams.isBlank()) {
                    // 不需要加水印
                    Observable.just(Unit)
                } else {
                    // Called inside flatMap, so it builds its request only after upload's map step
                    // has updated the record.
                    watermarkImage(uploadParams)
                }
            }
            .observeOn(UploadExecutorHolder.scheduler)
            .subscribeOn(UploadExecutorHolder.scheduler)
    }

    /**
     * 图片打水印
     * @param uploadParams 上传参数
     */
    private fun watermarkImage(uploadParams: CommonUploadParams): Observable<Unit> {
        val uploadInfo = uploadParams.getUploadInfo()
        var fileKey = uploadInfo.fileKey
        if (!fileKey.isNullOrEmpty()) {
            // Drops everything up to and including the first slash, so "a/b/c.jpg" becomes
            // "b/c.jpg"; a key without a slash, or a null or empty key, is sent unchanged.
            val index = fileKey.indexOf("/")
            if (index >= 0) {
                fileKey = fileKey.substring(index + 1)
            }
        }
        // A missing image height or width is sent as 0.
        val body = WatermarkPersist(uploadParams.objectStoreUri,
            fileKey,
            1, uploadParams.watermarkParams,
            uploadInfo.imageHeight ?: 0,
            uploadInfo.imageWidth ?: 0,
        )
        return watermarkApi
            .watermarkPersist(
                uploadParams.appUri,
                body
            )
            .map {
                // On success the watermark URL and WATERMARK_SUCCESS are stored, then the
                // watermark JSON is refreshed a second time after the record changes.
                StoreUtil.updateUploadInfo(uploadParams.bizStoreKey, uploadParams.localId) { current ->
                    current.copy(
                        waterMarkUrl = it.url,
                        status = UploadStatus.WATERMARK_SUCCESS.code
                    )
                }.let { info ->
                    Logger.i(TAG, "图片打水印成功：$info")
                }
                StoreUtil.updateWatermarkJson(uploadParams).let { json ->
                    Logger.i(TAG, "图片打水印成功后刷新watermarkJson：$json")
                }
            }
            .doOnSubscribe {
                // Marks the record WATERMARKING at subscription, before the persist request is
                // sent.
                val info =
                    StoreUtil.updateUploadInfo(uploadParams.bizStoreKey, uploadParams.localId) { current ->
                        current.copy(
                            status = UploadStatus.WATERMARKING.code
                        )
                    }
                Logger.i(TAG, "开始图片打水印：$info")
            }
            .doOnError {
                // Records WATERMARK_FAIL and lets the error continue to the subscriber of
                // uploadWithWatermark.
                val info =
                    StoreUtil.updateUploadInfo(uploadParams.bizStoreKey, uploadParams.localId) { current ->
                        current.copy(
                            status = UploadStatus.WATERMARK_FAIL.code
                        )
                    }
                Logger.e(TAG, "图片打水印失败：$info", it)
            }
            .observeOn(UploadExecutorHolder.scheduler)
            .subscribeOn(UploadExecutorHolder.scheduler)
    }

    companion object {

        private val TAG = "ImageLoaderHelper"

        /**
         * Null until init runs; a later init replaces it with a new manager.
         */
        private var INSTANCE: ImageUploadManager? = null

        /**
         * Throws UninitializedPropertyAccessException if read before init has been called.
         */
        val instance: ImageUploadManager
            get() = INSTANCE ?: throw UninitializedPropertyAccessException("INSTANCE")


        fun init(uploadProvider: UploadProvider) {
            INSTANCE = ImageUploadManager(uploadProvider)
        }
    }
}
