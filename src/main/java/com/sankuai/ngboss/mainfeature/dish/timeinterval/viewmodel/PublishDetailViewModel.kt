/*
 * Loads one published menu's detail by publishId and exposes it through publishDetailLiveData. A
 * successful response with data sets the LiveData. A null body or an error sets state 2, and an
 * error also shows the returned message as a toast.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuPublishRequester
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PublishMenuDetailTO

class PublishDetailViewModel : StateViewModel() {
    val publishDetailLiveData = MutableLiveData<PublishMenuDetailTO>()

    private val publishDetailService = MenuPublishRequester()


    fun loadPublishDetail(publishId: Long) {
        publishDetailService.queryPublishMenuDetail(publishId, PublishDetailCallback(this))
    }

    inner class PublishDetailCallback(viewModel: PublishDetailViewModel) :
        NgBossCallback<PublishMenuDetailTO>(viewModel) {
        /**
         * Success with a null body is treated like a failure: the LiveData is not touched and only
         * the state changes.
         */
        override fun onSuccess3(t: PublishMenuDetailTO?) {
            if (t != null) {
                publishDetailLiveData.value = t
            } else {
                setState(2)
            }
        }

        override fun onError3(errorCode: Int, errorMsg: String) {
            showToast(errorMsg)
            setState(2)
        }
    }
}
