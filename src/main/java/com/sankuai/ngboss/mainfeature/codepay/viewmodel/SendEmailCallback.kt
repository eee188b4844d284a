/*
 * Reacts to the send-email request: any success shows a toast and calls notifyFinish without
 * reading the response body, while errors only show the message.
 */
package com.sankuai.ngboss.mainfeature.codepay.viewmodel

import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse

/**
 * 名称：SendEmailCallback.kt
 */
class SendEmailCallback constructor(private val viewModel: CodePayViewModel) :
    NgBossCallback<BooleanApiResponse>(viewModel) {

    override fun onSuccess3(data: BooleanApiResponse) {
        viewModel.showToast("发送成功")
        viewModel.notifyFinish()
    }

    override fun onError3(errorCode: Int, errorMsg: String?) {
        viewModel.showToast(errorMsg)
    }
}
