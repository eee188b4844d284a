/*
 * Publishes the popup status reply to popupStatus after the LoadingObserver base handles it;
 * failure logs at debug level and sets popupStatus to null, so observers get null instead of a
 * response.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusResp

internal class PopupStatusCallback(cancelableSwitch: Boolean, private val viewModel: HomeViewModel) : HomeViewModel.LoadingObserver<QueryPopupStatusResp>(cancelableSwitch, viewModel) {
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        ELog.debug("HomeViewModel", "queryPopupStatus onFailure code:$code,msg:$msg")
        viewModel.popupStatus.value = null
    }

    override fun onSuccess2(data: QueryPopupStatusResp) {
        super.onSuccess2(data)
        viewModel.popupStatus.value = data
    }
}
