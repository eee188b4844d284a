/*
 * Exposes a bridge method, chooseMedia, that opens a media picker and reports the absolute paths
 * of the picked files. Object initialization runs in declaration order, so the UiHelper hooks are
 * installed before chooseMediaMethod is built. chooseMedia configures and launches the picker, and
 * onMediaPicked turns its result into a success or an error on the bridge callback.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodAsync
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.common.upload.media.bean.ChooseMediaParams

/**
 * 选择媒体文件
 */
object ChooseMediaApi {

    init {
        UiHelper.toaster = UiHelper.Toaster { context, text -> showToast(context, text) }
        UiHelper.progressHandler = object : UiHelper.ProgressHandler {
            // The activity argument is not passed on; LoadingDialogHelper receives only the text.
            override fun showProgress(activity: Activity, text: String) = LoadingDialogHelper.show(text)
            override fun dismissProgress(activity: Activity) = LoadingDialogHelper.dismiss()
        }
        UiHelper.permissionHandler = UiHelper.PermissionHandler { context, permissions, requestCode, callback ->
            requestPermissions(context, permissions, requestCode, callback)
        }
    }

    private fun requestPermissions(context: Context, permissions: Array<String>, requestCode: Int, callback: UiHelper.PermissionHandler.PermissionCallback) {
        // The permission callback is finished when the dialog is dismissed, whatever the user
        // chose there.
        PermissionDialogProvider.get()?.showPermissionDialog(
            context,
            permissions,
            requestCode
        ) { dialog -> onPermissionDialogDismiss(callback, dialog) }
    }

    val chooseMediaMethod: BaseApiMethodAsync<ChooseMediaParams, List<String>> = BaseApiMethodAsync.newInstance(
        "chooseMedia",
        "mrn",
        defaultParamsAdapter<ChooseMediaParams>(),
        defaultResultAdapter<List<String>>()
    ) { params, callback -> chooseMedia(params, callback) }

    private fun chooseMedia(params: ChooseMediaParams, callback: BaseApiMethodAsync.Callback<List<String>>) {
        // Throws a NullPointerException if ActivityTracker has no current activity.
        MediaPicker()
            .sceneToken(params.sceneToken)
            .apply {
                // Any other source, including null, enables both images and videos.
                when (params.source) {
                    "image" -> showImage(true).showVideo(false)
                    "video" -> showImage(false).showVideo(true)
                    else -> showImage(true).showVideo(true)
                }
            }
            .apply {
                if (params.canShowMaxVideoDuration != null) {
                    // Adds one, scales by 1000 and subtracts one, which gives the largest value
                    // below the next whole unit: 15 becomes 15999.
                    maxDuration((params.canShowMaxVideoDuration + 1) * 1000 - 1)
                }
            }
            .maxCount(params.maxNum)
            .includeMimeTypes(params.includeMimeType)
            .submitButtonText(params.submitButtonText)
            .imageLoader(GlideMediaImageLoader)
            .dataSourceFactory { config ->
                MediaStoreDataSource(config)
            }
            .resultHandler { result -> onMediaPicked(callback, result) }
            .customAction(
                MediaEditAction(
                    params.editImagePageUrl,
                    params.editImagePageParams,
                    params.editVideoPageUrl,
                    params.editVideoPageParams
                )
            )
            .launch(ActivityTracker.currentActivity!!)
    }

    private fun onMediaPicked(callback: BaseApiMethodAsync.Callback<List<String>>, result: MediaPickResult) {
        if (result.status == MediaPickResult.Status.SUCCESS) {
            // Files whose URI cannot be turned into a File are dropped, so the list can be shorter
            // than the selection, or empty.
            callback.onSuccess(result.files.mapNotNull { it.uri.toFile()?.absolutePath })
        } else {
            // Every non-success status, not only a cancel, is reported as error code -1.
            callback.onError(-1, "取消选择图片")
        }
    }

    private fun showToast(context: Context, text: String) {
        ToastHelper.show(text)
    }

    /**
     * The dialog is unused; finish is called on every dismissal.
     */
    private fun onPermissionDialogDismiss(callback: UiHelper.PermissionHandler.PermissionCallback, dialog: DialogInterface) {
        callback.finish()
    }

}
