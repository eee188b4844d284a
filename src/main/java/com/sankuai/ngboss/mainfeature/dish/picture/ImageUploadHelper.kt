/*
 * Uploads a single image URI behind a loading dialog and hands the result to an UploadCallback; it
 * also opens the picture matching screens with a search keyword. upload runs an RxJava chain: the
 * URI is wrapped in a one-element list, the dialog is shown on the main thread, ImageUploader
 * posts the list to the token path, and each response item becomes an ImageBean delivered on the
 * main thread. Errors pass through UploadErrorHandler into recoverUpload, which may ask the user
 * to retry. A retry calls upload again from scratch, while a refusal sends the original error on
 * to onUploadFailure.
 */
package com.sankuai.ngboss.mainfeature.dish.picture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import com.sankuai.ng.common.network.exception.ApiException2
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.dialog.LoadingDialog
import com.sankuai.ngboss.baselibrary.upload.ImageUploader
import com.sankuai.ngboss.baselibrary.upload.PickImageHelper
import com.sankuai.ngboss.baselibrary.upload.UploadCallback
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean
import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseImgBean
import com.sankuai.ngboss.baselibrary.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.IOException

object ImageUploadHelper {
    fun upload(uri: Uri, listener: UploadCallback, context: Context) {
        // Each call, including every retry, builds its own dialog, so a retry never reuses the one
        // that was dismissed.
        val loadingDialog = LoadingDialog(context)
        loadingDialog.setCancelable(true)
        Observable.create<ArrayList<Uri>> { emitUri(uri, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .map { showLoading(loadingDialog, it) }
                .observeOn(Schedulers.b())
                .flatMap {
                    requestUploadToken(it)
                }
                .flatMap { flattenList(it) }
                .map { toImageBean(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(UploadErrorHandler(loadingDialog, uri, listener, context))
                .subscribeOn(Schedulers.b())
                .subscribe({ onUploadSuccess(loadingDialog, listener, it) }, { onUploadFailure(loadingDialog, it) })
    }

    private fun emitUri(uri: Uri, it: ObservableEmitter<ArrayList<Uri>>) {
        val arrayList = ArrayList<Uri>()
        arrayList.add(uri)
        it.onNext(arrayList)
    }

    private fun showLoading(loadingDialog: LoadingDialog, it: ArrayList<Uri>): List<Uri> {
        loadingDialog.show()
        return it
    }

    private fun requestUploadToken(it: List<Uri>): ObservableSource<List<UploadResponseImgBean>> {
        return ImageUploader.uploadImages(it, "/api/v1/cashier/images/ba-token")
    }

    private fun flattenList(it: List<UploadResponseImgBean>): ObservableSource<UploadResponseImgBean> {
        return Observable.fromIterable(it)
    }

    private fun toImageBean(it: UploadResponseImgBean): ImageBean {
        return ImageBean(it.originalLink, it.originalFileSize)
    }

    private fun onUploadSuccess(loadingDialog: LoadingDialog, listener: UploadCallback, it: ImageBean) {
        loadingDialog.dismiss()
        listener.onUploaded(it)
    }

    private fun onUploadFailure(loadingDialog: LoadingDialog, it: Throwable) {
        loadingDialog.dismiss()
        ToastUtils.showToast("上传图片失败,请稍后重试")
        ELog.error("UploadHelper", "上传图片失败:${it.message}")
    }

    // Network failures let the user choose to retry; any other error is passed on
    private fun recoverUpload(
        uri: Uri,
        e: Throwable,
        listener: UploadCallback,
        context: Context
    ): ObservableSource<ImageBean> {
        // Only IOException and ApiException2 open the retry prompt; any other throwable goes
        // straight to onUploadFailure.
        return if (e is IOException || e is ApiException2) {
            PickImageHelper.askRetry(context).flatMap { retryUpload(uri, listener, context, e, it) }
        } else Observable.error<ImageBean>(e)
    }

    // A retry starts a new upload and ends this stream without an error
    private fun retryUpload(
            uri: Uri,
            listener: UploadCallback,
            context: Context,
            throwable: Throwable,
            it: Boolean
    ): ObservableSource<ImageBean> {
        return if (it) {
            // The new upload runs as a separate stream with its own dialog and handlers.
            // Completing this stream keeps onUploadFailure from showing a toast for the failed
            // attempt.
            upload(uri, listener, context)
            ObservableSource<ImageBean> { completeEmitter(it) }
        } else {
            // When the user declines, the original throwable reaches onUploadFailure, which
            // dismisses the dialog, shows a toast and logs the message.
            ObservableSource<ImageBean> { failEmitter(throwable, it) }
        }
    }

    private fun completeEmitter(it: Observer<in ImageBean>) {
        it.onComplete()
    }

    private fun failEmitter(throwable: Throwable, it: Observer<in ImageBean>) {
        it.onError(throwable)
    }

    class UploadErrorHandler(
        private val loadingDialog: LoadingDialog,
        private val uri: Uri, private val listener:
        UploadCallback, private val context: Context
    ) : Function<Throwable, ObservableSource<ImageBean>> {
        override fun apply(throwable: Throwable): ObservableSource<ImageBean> {
            // The dialog is closed before the error is examined, so it is already hidden when the
            // retry prompt appears.
            loadingDialog.dismiss()
            return ImageUploadHelper.recoverUpload(uri, throwable, listener, context)
        }
    }

    fun openMatchingActivity(fragment: Fragment, keyWord: String) {
        val intent = Intent(fragment.activity, PictureMatchingActivity::class.java)
        val data = Bundle()
        data.putString("key_word", keyWord)
        intent.putExtras(data)
        // The result comes back to the fragment's onActivityResult with request code 1, and the
        // keyword is passed under the key_word extra.
        fragment.startActivityForResult(intent, 1)
    }

    fun openMatchingActivityV2(activity: Activity?, keyWord: String, pageTag: String) {
        // With a null activity nothing is opened and no result will arrive.
        activity?.let {
            val intent = Intent(activity, PictureMatchingActivityV2::class.java)
            val data = Bundle()
            data.putString("key_word", keyWord)
            data.putString("page_tag", pageTag)
            intent.putExtras(data)
            activity.startActivityForResult(intent, 1)
        }
    }
}
