/*
 * Relays a recorded video's Uri from an RxJava stream to a TakeVideoListener and forwards errors
 * after logging them. The optional fallback's onEmpty is called only when the stream completes
 * with no Uri delivered.
 */
package com.sankuai.ng.common.upload.video

import android.net.Uri
import com.meituan.sankuai.ImagePicker.utils.FallbackCallback
import com.sankuai.ng.common.upload.holder.LoggerHolder
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class TakeVideoObserver(private val listener: TakeVideoListener, private val fallback: FallbackCallback?) : Observer<Uri> {
    private var hasSelected: Boolean = false

    override fun onSubscribe(d: Disposable) {
        LoggerHolder.logDebug("VideoUploadHelper", "拍摄开始")
    }

    override fun onNext(uri: Uri) {
        onUriSelected(uri)
    }

    override fun onError(e: Throwable) {
        LoggerHolder.logError("VideoUploadHelper", "拍摄视频错误", e)
        listener.onError(e)
    }

    override fun onComplete() {
        if (!hasSelected) {
            fallback?.onEmpty()
        }
    }

    fun onUriSelected(uri: Uri) {
        // Set before the listener is notified, so that a later onComplete sees a delivered Uri and
        // skips the fallback.
        hasSelected = true
        listener.onUriSelected(uri)
    }
}
