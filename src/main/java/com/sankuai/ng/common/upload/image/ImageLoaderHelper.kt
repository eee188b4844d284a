/*
 * Compresses a local image into a target file, then uploads it: a token request yields an upload
 * url and token, the file goes to Venus, and an optional watermark request follows. Each stage
 * writes its status and results into UploadInfoStore under the params' bizStoreKey and localId.
 * Later stages read what earlier ones stored, such as the fileKey and size that the watermark
 * request needs. One instance lives in the companion, and init must run before getInstance;
 * building the instance registers two network services. The Rx chains subscribe and deliver on
 * UploadExecutor.scheduler, while compression runs on CompressExecutor.dispatcher.
 */
package com.sankuai.ng.common.upload.image

import android.net.Uri
import com.meituan.sankuai.cep.component.nativephotokit.utils.ImageFileUtils
import com.sankuai.ng.common.network.NetworkCallbackAdapter
import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.upload.holder.CompressExecutor
import com.sankuai.ng.common.upload.holder.LoggerHolder
import com.sankuai.ng.common.upload.holder.UploadExecutor
import com.sankuai.ng.common.upload.image.net.ImageNetConfig as UploadProvider
import com.sankuai.ng.common.upload.image.net.provider.ImageNetProvider
import com.sankuai.ng.common.upload.image.net.provider.ImageUploadProvider
import com.sankuai.ng.common.upload.image.tokenapi.ImageTokenApi
import com.sankuai.ng.common.upload.image.tokenapi.ImageTokenApiImpl
import com.sankuai.ng.common.upload.image.tokenapi.bean.GetTokenBody
import com.sankuai.ng.common.upload.image.tokenapi.bean.GetTokenParams
import com.sankuai.ng.common.upload.image.tokenapi.bean.VenusInfo
import com.sankuai.ng.common.upload.image.venusuploadapi.VenusUploadApi
import com.sankuai.ng.common.upload.image.venusuploadapi.VenusUploadApiImpl
import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseImgBean
import com.sankuai.ng.common.upload.image.watermarkapi.WatermarkApi
import com.sankuai.ng.common.upload.image.watermarkapi.WatermarkApiImpl
import com.sankuai.ng.common.upload.image.watermarkapi.bean.WatermarkPersist
import com.sankuai.ng.common.upload.image.watermarkapi.bean.WatermarkPersistResponse
import com.sankuai.ng.common.upload.listener.UploadListener
import com.sankuai.ng.common.upload.params.CommonUploadParams
import com.sankuai.ng.common.upload.params.UploadLocalParams
import com.sankuai.ng.common.upload.params.requireUploadInfo
import com.sankuai.ng.common.upload.store.UploadInfoStore
import com.sankuai.ng.common.upload.store.UploadStatus
import com.sankuai.ng.commonutils.FileUtils
import com.sankuai.ng.commonutils.StringUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import java.io.File
import unnamed.UriUtils

/**
 * The provider is only handed to the two registered network providers; it is not kept as a field.
 */
class ImageLoaderHelper private constructor(
        uploadProvider: UploadProvider,
) {

    init {
        // Registration runs once per constructed instance, so each later init call registers both
        // keys again with the new provider.
        ServiceFactory.register(
                "paas_upload_image",
                NetworkCallbackAdapter(ImageNetProvider(uploadProvider))
        )
        ServiceFactory.register("paas_upload_business_license", NetworkCallbackAdapter(ImageUploadProvider(uploadProvider)))
    }

    /**
     * Each client is created with the instance and shared by every upload made through it.
     */
    private val tokenApi: ImageTokenApi = ImageTokenApiImpl()
    private val venusUploadApi: VenusUploadApi = VenusUploadApiImpl()
    private val watermarkApi: WatermarkApi = WatermarkApiImpl()

    companion object {

        private const val TAG = "ImageLoaderHelper"

        // Reading it before init has run throws UninitializedPropertyAccessException.
        private lateinit var INSTANCE: ImageLoaderHelper

        fun init(uploadProvider: UploadProvider) {
            // A later call replaces the instance; callers already holding the old one keep using
            // it.
            INSTANCE = ImageLoaderHelper(uploadProvider)
        }

        fun getInstance(): ImageLoaderHelper = INSTANCE

    }

    /**
     * Unless cancelled, leaves a file at targetPath: either the compressed output or a copy of the
     * original image.
     */
    suspend fun compressImage(params: UploadLocalParams, targetPath: String) {
        val originPath = params.originLocalId
        // The try yields the path of the compressed file, or originPath when anything other than
        // cancellation fails.
        val resultPath = try {
            val options = ImageFileUtils.PhotoProcessOptions()
            options.compression = params.compression
            options.maxHeight = params.maxHeight
            options.maxWidth = params.maxWidth
            options.minHeight = params.minHeight
            options.minWidth = params.minWidth
            options.sceneToken = params.sceneToken
            options.sourceUri = Uri.fromFile(File(params.originLocalId))
            options.outputFile = File(targetPath)
            // Compression runs on CompressExecutor's dispatcher, so the calling coroutine suspends
            // instead of blocking.
            val compressRst = withContext(CompressExecutor.dispatcher) {
                ImageFileUtils.compress(options)
            }
            // A null file for the returned uri throws here and, like any other compression error,
            // falls back to originPath.
            UriUtils.uriToFile(compressRst.uri)!!.absolutePath
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled job skips both the fallback and the
            // copy below.
            throw e
        } catch (e: Exception) {
            LoggerHolder.logError(TAG, "图片压缩失败，使用原图上传", e)
            originPath
        }
        // Without a compressed file at the target path, the original image is copied there
        if (resultPath != targetPath) {
            // Paths are compared as strings, so a targetPath that is not in absolute form makes
            // the original overwrite a compressed result written there.
            FileUtils.copyFile(params.originLocalId, targetPath)
        }
    }

    /**
     * Watermarking is chained with flatMap, so it starts only after the upload emits. Any upload
     * error ends the stream without a watermark attempt.
     */
    fun upload2(uploadParams: CommonUploadParams, listener: UploadListener?): Observable<Unit> {
        val uploadObservable = prepareUpload(uploadParams, listener)

        val watermarkUploadObservable = uploadObservable.flatMap {
            watermarkIfNeeded(uploadParams, it)
        }.observeOn(UploadExecutor.scheduler)
                .subscribeOn(UploadExecutor.scheduler)

        return watermarkUploadObservable
    }

    fun prepareUpload(uploadParams: CommonUploadParams, listener: UploadListener?): Observable<Unit> {
        val info = uploadParams.requireUploadInfo()
        LoggerHolder.logDebug(TAG, "准备上传图片：${info}")
        // This runs when prepareUpload is called, not on subscription, so onUploadPrepare fires
        // even if the returned Observable is never subscribed.
        listener?.onUploadPrepare(info)

        // The token response supplies the url, token and expire time that uploadToVenus sends
        // along with the local file id. Status becomes UPLOADING at subscription, before any token
        // result arrives. map turns a successful upload into Unit after storing its result.
        return tokenApi.getToken(
                uploadParams.appUri,
                GetTokenBody(
                        GetTokenParams(uploadParams.objectStoreUri)
                )
        ).flatMap { venusInfo ->
            uploadToVenus(uploadParams, venusInfo)
        }.doOnSubscribe { disposable ->
            onUploadStart(uploadParams, listener, disposable)
        }.map { imgBean ->
            onUploadSuccess(uploadParams, imgBean)
        }.doOnError {
            // This only records UPLOAD_FAIL and logs; the error still reaches the subscriber.
            onUploadFailure(uploadParams, it)
        }.observeOn(UploadExecutor.scheduler)
                .subscribeOn(UploadExecutor.scheduler)
    }

    private fun uploadToVenus(uploadParams: CommonUploadParams, venusInfo: VenusInfo): Observable<UploadResponseImgBean> {
        val url = venusInfo.url
        val token = venusInfo.token
        return venusUploadApi.uploadImage(url, token, venusInfo.expireTime, uploadParams.localId)
    }

    private fun onUploadStart(uploadParams: CommonUploadParams, listener: UploadListener?, disposable: Disposable) {
        // The listener receives the record returned by the store, so onUploadStart sees status
        // UPLOADING.
        val info = UploadInfoStore.updateUploadInfo(
                uploadParams.bizStoreKey,
                uploadParams.localId,
                update = SetUploadingStatus
        )
        LoggerHolder.logDebug(TAG, "上传图片开始：${info}")
        listener?.onUploadStart(info)
    }

    /**
     * Stores status, link, fileKey and size from the upload response; uploadWatermark later reads
     * fileKey, height and width from this record.
     */
    private fun onUploadSuccess(uploadParams: CommonUploadParams, imgBean: UploadResponseImgBean) {
        UploadInfoStore.updateUploadInfo(
                uploadParams.bizStoreKey,
                uploadParams.localId,
                update = {
                    it.copy(
                            status = UploadStatus.UPLOAD_SUCCESS.code,
                            originalUrl = imgBean.originalLink,
                            fileKey = imgBean.fileKey,
                            imageHeight = imgBean.height,
                            imageWidth = imgBean.width
                    )
                }
        )
        LoggerHolder.logDebug(TAG, "上传图片成功：${uploadParams.requireUploadInfo()}")
    }

    private fun onUploadFailure(uploadParams: CommonUploadParams, throwable: Throwable) {
        val info = UploadInfoStore.updateUploadInfo(
                uploadParams.bizStoreKey,
                uploadParams.localId,
                update = SetUploadFailStatus
        )
        LoggerHolder.logError(TAG, "上传图片失败：${info}", throwable)
    }

    private fun watermarkIfNeeded(uploadParams: CommonUploadParams, it: Unit): Observable<Unit> {
        // Runs before the blank check below, and so on every successful upload, whether or not a
        // watermark request follows.
        UploadInfoStore.applyWatermarkParams(uploadParams)

        val watermarkUploadObservable: Observable<Unit> = uploadParams.run {
            if (watermarkParams.isNotBlank()) {
                uploadWatermark(uploadParams)
            } else {
                // A blank watermarkParams emits one Unit and completes, so no watermark request or
                // watermark status change happens.
                Observable.just(Unit)
            }
        }
        return watermarkUploadObservable
    }

    private fun uploadWatermark(params: CommonUploadParams): Observable<Unit> {
        // This read happens inside upload2's flatMap, after onUploadSuccess has stored fileKey and
        // size, so those values are present here.
        val info = params.requireUploadInfo()

        // Keeps everything after the first slash: 'a/b.jpg' becomes 'b.jpg' and 'x/y/z.jpg'
        // becomes 'y/z.jpg'. An empty key, or one without a slash, is used as is.
        val fileKey = info.fileKey.let {
            if (!StringUtils.isEmpty(it) && it.indexOf("/") >= 0) {
                it.substring(it.indexOf("/") + 1)
            } else {
                it
            }
        }
        // A missing height or width from the upload response is sent as 0.
        val watermarkPersist = WatermarkPersist(
                params.objectStoreUri,
                fileKey,
                1,
                params.watermarkParams,
                info.imageHeight ?: 0,
                info.imageWidth ?: 0,
        )


        // Status becomes WATERMARKING at subscription, then WATERMARK_SUCCESS with the returned
        // url on success, or WATERMARK_FAIL on error. An error still propagates to upload2's
        // subscriber.
        return watermarkApi.applyWatermark(
                params.appUri,
                watermarkPersist
        ).map {
            onWatermarkSuccess(params, it)
        }.doOnSubscribe {
            onWatermarkStart(params, it)
        }.doOnError {
            onWatermarkFailure(params, it)
        }.observeOn(UploadExecutor.scheduler)
                .subscribeOn(UploadExecutor.scheduler)
    }

    private fun onWatermarkSuccess(uploadParams: CommonUploadParams, response: WatermarkPersistResponse) {
        // Only status and waterMarkUrl change; the upload fields stored earlier are kept.
        val info = UploadInfoStore.updateUploadInfo(
                uploadParams.bizStoreKey,
                uploadParams.localId,
                update = {
                    it.copy(
                            status = UploadStatus.WATERMARK_SUCCESS.code,
                            waterMarkUrl = response.url
                    )
                }
        )
        LoggerHolder.logDebug(TAG, "图片打水印成功：${info}")
    }

    private fun onWatermarkStart(uploadParams: CommonUploadParams, it: Disposable) {
        val info = UploadInfoStore.updateUploadInfo(
                uploadParams.bizStoreKey,
                uploadParams.localId,
                update = SetWatermarkingStatus
        )
        LoggerHolder.logDebug(TAG, "开始图片打水印：${info}")
    }

    private fun onWatermarkFailure(uploadParams: CommonUploadParams, it: Throwable) {
        val info = UploadInfoStore.updateUploadInfo(
                uploadParams.bizStoreKey,
                uploadParams.localId,
                update = SetWatermarkFailStatus
        )
        LoggerHolder.logError(TAG, "图片打水印失败：${info}", it)
    }

}
