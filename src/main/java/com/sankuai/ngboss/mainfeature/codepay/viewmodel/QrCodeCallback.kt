/*
 * Publishes the fetched QR bitmap into qrBitmap, including a null result, which replaces any
 * earlier bitmap; errors show the message through showToast.
 */
package com.sankuai.ngboss.mainfeature.codepay.viewmodel

import android.graphics.Bitmap
import com.sankuai.ngboss.baselibrary.network.NgBossCallback

/**
 * 名称：QrCodeCallback.kt
 */
class QrCodeCallback constructor(private val viewModel: CodePayViewModel) :
    NgBossCallback<Bitmap?>(viewModel) {

    override fun onSuccess3(data: Bitmap?) {
        viewModel.qrBitmap.value = data
    }

    override fun onError3(errorCode: Int, errorMsg: String?) {
        viewModel.showToast(errorMsg)
    }
}
