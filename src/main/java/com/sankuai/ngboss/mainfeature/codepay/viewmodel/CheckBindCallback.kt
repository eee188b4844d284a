/*
 * Stores the check-bind response's Int in bindResult without any toast; errors surface through
 * showToast with the server message.
 */
package com.sankuai.ngboss.mainfeature.codepay.viewmodel

import com.sankuai.ngboss.baselibrary.network.NgBossCallback

/**
 * 名称：CheckBindCallback.kt
 */
class CheckBindCallback constructor(private val viewModel: CodePayViewModel) :
    NgBossCallback<Int>(viewModel) {

    override fun onSuccess3(data: Int) {
        viewModel.bindResult.value = data
    }

    override fun onError3(errorCode: Int, errorMsg: String?) {
        viewModel.showToast(errorMsg)

    }
}
