/*
 * Turns the account status response into a pair of the requested statusType and whether state
 * equals 1, and stores it in accountStatus; for example, statusType 2 with state 1 gives (2,
 * true), and any other state gives (2, false). Errors go to showToast.
 */
package com.sankuai.ngboss.mainfeature.codepay.viewmodel

import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.setting.model.AccountStatus

/**
 * 名称：AccountStatusCallback.kt
 */
class AccountStatusCallback constructor(
    private val viewModel: CodePayViewModel,
    private val statusType: Int
) : NgBossCallback<AccountStatus>(viewModel) {

    override fun onSuccess3(data: AccountStatus) {
        viewModel.accountStatus.value = Pair(statusType, data.state == 1)
    }

    override fun onError3(errorCode: Int, errorMsg: String?) {
        viewModel.showToast(errorMsg)

    }
}
