/*
 * Forwards image picking, cropping, re-upload and local deletion requests from MRN pages, made
 * through MSI, to ImagePickerBridge. Each call runs in a coroutine on the shared main-thread scope
 * and wraps the bridge call in runCatching. On success, the bridge result is mapped into an MSI
 * result object. On failure, reportError sends one fail reply. Except for deletion, each call
 * first runs prepareActivity, which must set ImagePickerBridge.currentActivity before the bridge
 * call. If no Activity exists, prepareActivity answers with code 10001 and the bridge is never
 * called.
 */
package com.sankuai.ngboss.mainfeature.msi.imagebridge

import android.app.Activity
import com.meituan.msi.annotations.MsiApiMethod
import com.meituan.msi.api.IMsiCustomApi
import com.sankuai.ngboss.baselibrary.log.ELog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.ActivityTracker3
import unnamed.BridgeException
import unnamed.ImagePickerBridge
import unnamed.MsiApiContextWrapper
import unnamed.ReuploadImageParams

/**
 * 图片相关 MSI 模块壳层：统一把图片选择/裁切/删除/重传/上传请求转发到业务图片能力模块。
 */
class ImageBridgeMSIModule : IMsiCustomApi {

    /**
     * 各 MSI 方法共享的主线程协程作用域。
     */
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main,
    )

    @MsiApiMethod(
        env = "mrn",
        name = "pickAndUpload",
        request = MSIPickImageParams::class,
        response = MSIPickedImagesResult::class,
        scope = "rms",
    )
    /**
     * The path is chosen by maxCount. Above 1 it uses pickImages; otherwise it uses pickImage.
     * Both reply with a list, so maxCount 1, 0 or a negative value yields a list of at most one
     * image.
     */
    fun pickAndUpload(params: MSIPickImageParams, msiContext: MsiApiContextWrapper) {
        scope.launch {
            // prepareActivity has already sent the fail reply when it returns null, so returning
            // here keeps the context from being answered twice.
            prepareActivity(msiContext) ?: return@launch
            if (params.maxCount > 1) {
                runCatching {
                    ImagePickerBridge.pickImages(params.toMultipleFacadeParams())
                }.onSuccess { results ->
                    msiContext.success(
                        MSIPickedImagesResult(
                            images = results.map { MSIPickedImageItem(it.url, it.format) },
                        ),
                    )
                }.onFailure { throwable ->
                    reportError(throwable, msiContext)
                }
            } else {
                // The single result is wrapped in listOf so callers always read the same images
                // field, whichever path was taken.
                runCatching {
                    ImagePickerBridge.pickImage(params.toSingleFacadeParams())
                }.onSuccess { result ->
                    msiContext.success(
                        MSIPickedImagesResult(
                            images = listOf(MSIPickedImageItem(result.url, result.format)),
                        ),
                    )
                }.onFailure { throwable ->
                    reportError(throwable, msiContext)
                }
            }
        }
    }

    @MsiApiMethod(
        env = "mrn",
        name = "pickSingleImageAndUpload",
        request = MSIPickSingleImageAndUploadParams::class,
        response = MSIPickSingleImageAndUploadResult::class,
        scope = "rms",
    )
    fun pickSingleImageAndUpload(
        params: MSIPickSingleImageAndUploadParams,
        msiContext: MsiApiContextWrapper,
    ) {
        scope.launch {
            prepareActivity(msiContext) ?: return@launch
            runCatching {
                // The button callback calls msiContext.success with the button title. If the
                // bridge call then returns normally, a second success is sent with the image, so
                // one request can receive two success replies.
                ImagePickerBridge.pickImageWithCallback(
                    params.toFacadeParams(),
                ) { buttonTitle ->
                    msiContext.success(MSICustomButtonPressedResult(buttonTitle))
                }
            }.onSuccess { result ->
                msiContext.success(
                    MSIPickSingleImageAndUploadResult(
                        formatImage = MSIPickedImageItem(result.url, result.format),
                    ),
                )
            }.onFailure { throwable ->
                reportError(throwable, msiContext)
            }
        }
    }

    @MsiApiMethod(
        env = "mrn",
        name = "pickMultipleImagesAndUpload",
        request = MSIPickMultipleImagesAndUploadParams::class,
        response = MSIPickMultipleImagesAndUploadResult::class,
        scope = "rms",
    )
    fun pickMultipleImagesAndUpload(
        params: MSIPickMultipleImagesAndUploadParams,
        msiContext: MsiApiContextWrapper,
    ) {
        scope.launch {
            prepareActivity(msiContext) ?: return@launch
            runCatching {
                // The multi-select path is always used here, whatever count the params carry. The
                // order of formatImages follows the order of the bridge's result list.
                ImagePickerBridge.pickImages(params.toFacadeParams())
            }.onSuccess { results ->
                msiContext.success(
                    MSIPickMultipleImagesAndUploadResult(
                        formatImages = results.map { MSIPickedImageItem(it.url, it.format) },
                    ),
                )
            }.onFailure { throwable ->
                reportError(throwable, msiContext)
            }
        }
    }

    @MsiApiMethod(
        env = "mrn",
        name = "reuploadCloudImage",
        request = MSIUploadCloudParams::class,
        response = MSIPickedImageResult::class,
        scope = "rms",
    )
    fun reuploadCloudImage(params: MSIUploadCloudParams, msiContext: MsiApiContextWrapper) {
        scope.launch {
            prepareActivity(msiContext) ?: return@launch
            runCatching {
                // The existing cloud image is identified by params.url, which is passed as
                // cloudPath together with the scene token unchanged.
                ImagePickerBridge.reuploadImage(
                    ReuploadImageParams(
                        sceneToken = params.sceneToken,
                        cloudPath = params.url,
                    ),
                )
            }.onSuccess { result ->
                msiContext.success(MSIPickedImageResult(result.url, result.format))
            }.onFailure { throwable ->
                reportError(throwable, msiContext)
            }
        }
    }

    @MsiApiMethod(
        env = "mrn",
        name = "deleteLocalPhoto",
        request = MSIDeleteLocalParams::class,
        response = MSIDeleteResult::class,
        scope = "rms",
    )
    /**
     * No Activity is needed, so prepareActivity is skipped. currentActivity is left as the last UI
     * call set it.
     */
    fun deleteLocalPhoto(params: MSIDeleteLocalParams, msiContext: MsiApiContextWrapper) {
        scope.launch {
            runCatching {
                ImagePickerBridge.deleteLocalPhoto(params.filePath)
            }.onSuccess {
                // Success is reported whenever deleteLocalPhoto does not throw. Its return value
                // is ignored.
                msiContext.success(MSIDeleteResult(success = true))
            }.onFailure { throwable ->
                reportError(throwable, msiContext)
            }
        }
    }

    @MsiApiMethod(
        env = "mrn",
        name = "cutAndUpload",
        request = MSICutImageParams::class,
        response = MSIPickedImageResult::class,
        scope = "rms",
    )
    fun cutAndUpload(params: MSICutImageParams, msiContext: MsiApiContextWrapper) {
        scope.launch {
            prepareActivity(msiContext) ?: return@launch
            runCatching {
                // The crop result uses the same single-image response shape as reuploadCloudImage.
                ImagePickerBridge.cropPhoto(params.toFacadeParams())
            }.onSuccess { result ->
                msiContext.success(MSIPickedImageResult(result.url, result.format))
            }.onFailure { throwable ->
                reportError(throwable, msiContext)
            }
        }
    }

    /**
     * Returns the tracked foreground Activity, or null after logging and failing the request with
     * code 10001.
     */
    private fun prepareActivity(msiContext: MsiApiContextWrapper): Activity? {
        val activity = ActivityTracker3.getCurrentActivity()
        if (activity == null) {
            ELog.error(TAG, "prepareActivity: 当前无 Activity")
            msiContext.fail(10001, "当前无 Activity，无法展示图片选择器")
            return null
        }
        // The Activity is stored on the shared ImagePickerBridge object rather than passed per
        // call, so overlapping requests overwrite it and the last caller wins.
        ImagePickerBridge.currentActivity = activity
        return activity
    }

    private fun reportError(throwable: Throwable, msiContext: MsiApiContextWrapper) {
        ELog.error(TAG, "image bridge error: ${throwable.message}", throwable)
        // Only BridgeException supplies its own code; everything else is labelled UNKNOWN. For
        // example, a plain exception with message "timeout" yields "[UNKNOWN] timeout", and a null
        // message falls back to the default text.
        val code = if (throwable is BridgeException) throwable.code else "UNKNOWN"
        // Every bridge failure uses the single MSI code 10002. The specific cause is carried only
        // inside the message string.
        msiContext.fail(10002, "[$code] ${throwable.message ?: "未知错误"}")
    }

    companion object {
        private const val TAG = "ImageBridgeMSIModule"
    }
}
