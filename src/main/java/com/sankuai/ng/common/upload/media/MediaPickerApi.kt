/*
 * Exposes "chooseMedia" as an async bridge method. On first access, the object installs toast,
 * progress and permission handlers into PickerFeedback. Each call builds a MediaPickerBuilder from
 * ChooseMediaParams, with the Glide loader, a HackyMediaStoreDataSource factory and an
 * EditMediaAction listener. It starts the picker on the held activity and reports chosen file
 * paths through the bridge callback.
 */
package com.sankuai.ng.common.upload.media

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodAsync
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.common.upload.holder.ActivityHolder
import com.sankuai.ng.common.upload.holder.ImagePickerHolder
import com.sankuai.ng.common.upload.holder.LogWriterHolder
import com.sankuai.ng.common.upload.holder.MessageCallbackHolder
import com.sankuai.ng.common.upload.media.bean.ChooseMediaParams
import com.sankuai.ng.rms.common.kmp.mediapicker.MediaPickerBuilder
import com.sankuai.ng.rms.common.kmp.mediapicker.MediaPickerResult
import com.sankuai.ng.rms.common.kmp.mediapicker.PickerFeedback
import com.sankuai.ng.rms.common.kmp.mediapicker.data.DataSource
import com.sankuai.ng.rms.common.kmp.mediapicker.session.PickerConfig
import unnamed.UriUtils

object MediaPickerApi {

    /**
     * The init block is declared before chooseMediaMethod, so the feedback hooks are in place
     * before the bridge method can be used.
     */
    init {
        // 先注入一波能力
        PickerFeedback.toastPresenter = object : PickerFeedback.ToastPresenter {
            override fun showToast(context: Context, text: String) {
                this@MediaPickerApi.showToast(context, text)
            }
        }
        // No progress UI is shown: the text goes to the log writer and dismissing flushes it.
        PickerFeedback.progressPresenter = object : PickerFeedback.ProgressPresenter {
            override fun showProgress(activity: Activity, text: String) {
                LogWriterHolder.write(text)
            }

            override fun dismissProgress(activity: Activity) {
                LogWriterHolder.flush()
            }
        }
        PickerFeedback.permissionHandler = object : PickerFeedback.PermissionHandler {
            override fun onPermissionDenied(
                context: Context,
                permissions: Array<out String>,
                requestCode: Int,
                callback: PickerFeedback.PermissionHandler.PermissionCallback
            ) {
                // The spread copies the vararg array into an Array<String> for requestPermissions.
                requestPermissions(context, arrayOf(*permissions), requestCode, callback)
            }
        }
    }

    /**
     * 相册选择Api
     */
    val chooseMediaMethod: BaseApiMethodAsync<ChooseMediaParams, List<String>> =
        BaseApiMethodAsync.newInstance(
            "chooseMedia",
            "mrn",
            defaultParamsAdapter<ChooseMediaParams>(),
            defaultResultAdapter<List<String>>(),
            ::chooseMedia
        )

    private fun showToast(context: Context, text: String) {
        MessageCallbackHolder.dispatch(text)
    }

    private fun requestPermissions(
        context: Context,
        permissionId: Array<String>,
        requestCode: Int,
        callback: PickerFeedback.PermissionHandler.PermissionCallback
    ) {
        // When getPicker returns null, no dialog is shown and the permission callback is not
        // finished from here.
        ImagePickerHolder.getPicker()?.showPickerDialog(
            context,
            permissionId,
            requestCode,
            { dialogInterface -> onPermissionDialogDismiss(callback, dialogInterface) }
        )
    }

    private fun onPermissionDialogDismiss(
        callback: PickerFeedback.PermissionHandler.PermissionCallback,
        dialogInterface: DialogInterface?
    ) {
        // Any dismissal of the permission dialog finishes the callback; the DialogInterface is not
        // read.
        callback.finish()
    }

    private fun chooseMedia(params: ChooseMediaParams, callback: BaseApiMethodAsync.Callback<List<String>>) {
        val builder = MediaPickerBuilder()
            .setSceneToken(params.sceneToken)

        // "image" enables camera without video, "video" enables video without camera, and any
        // other value, including null, enables both.
        when (params.source) {
            "image" -> {
                builder.setCameraEnabled(true)
                    .setVideoEnabled(false)
            }
            "video" -> {
                builder.setCameraEnabled(false)
                    .setVideoEnabled(true)
            }
            else -> {
                builder.setCameraEnabled(true)
                    .setVideoEnabled(true)
            }
        }

        // The duration is turned into a file-size limit as (n + 1) * 1000 − 1, e.g. 15 gives
        // 15999; when absent, the builder's default stays.
        params.canShowMaxVideoDuration?.let { builder.setMaxFileSize((it + 1) * 1000 - 1) }

        // maxNum caps the selection count, includeMimeType filters the files and submitButtonText
        // becomes the title.
        val picker = builder.setMaxCount(params.maxNum)
            .setMimeTypes(params.includeMimeType)
            .setTitle(params.submitButtonText)
            .setImageLoader(GlideImageLoader)
            .setDataSourceFactory(::createDataSource)
            .setResultHandler(object : MediaPickerResult.ResultListener {
                override fun onResult(result: MediaPickerResult) {
                    handleChooseResult(callback, result)
                }
            })
            .setSelectionListener(
                EditMediaAction(
                    params.editImagePageUrl,
                    params.editImagePageParams,
                    params.editVideoPageUrl,
                    params.editVideoPageParams
                )
            )
        // Requires a held activity; the !! throws NullPointerException when there is none.
        picker.start(ActivityHolder.activity!!)
    }

    /**
     * Each picker start gets its own data source, so hide and replace records last only as long as
     * that instance.
     */
    private fun createDataSource(conf: PickerConfig): DataSource = HackyMediaStoreDataSource(conf)

    /**
     * Any code other than SUCCESS is reported as error -1. URIs that UriUtils cannot turn into a
     * file are dropped, so the list can be shorter than the selection, or empty.
     */
    private fun handleChooseResult(callback: BaseApiMethodAsync.Callback<List<String>>, result: MediaPickerResult) {
        if (result.code == MediaPickerResult.Code.SUCCESS) {
            callback.onSuccess(result.mediaFiles.mapNotNull { UriUtils.uriToFile(it.uri)?.absolutePath })
        } else {
            callback.onError(-1, "取消选择图片")
        }
    }
}
