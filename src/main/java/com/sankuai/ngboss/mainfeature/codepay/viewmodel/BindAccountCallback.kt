/*
 * Handles the bind-account request: the returned Int goes into bindResult and a success toast
 * follows, while errors only show the server message as a toast.
 */
package com.sankuai.ngboss.mainfeature.codepay.viewmodel

import com.sankuai.ngboss.baselibrary.network.NgBossCallback

/**
 * 名称：BindAccountCallback.kt
 */
class BindAccountCallback constructor(private val viewModel: CodePayViewModel) :
    NgBossCallback<Int>(viewModel) {


    override fun onSuccess3(data: Int) {
        viewModel.bindResult.value = data
        viewModel.showToast("绑定成功")
    }

    override fun onError3(errorCode: Int, errorMsg: String?) {
        viewModel.showToast(errorMsg)

    }
}
