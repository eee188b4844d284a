package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeLayoutResponse

internal class HomeLayoutCallback(cancelableSwitch: Boolean, private val viewModel: HomeViewModel, private val scene: Int, private val homeType: Int) : HomeViewModel.HomeCallback<HomeLayoutResponse>(cancelableSwitch, viewModel) {
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        // Code 14304 sets only specialErrorData and leaves messageData and flagData untouched.
        // Every other failure posts msg and sets flagData to true.
        if (code == 14304) {
            viewModel.specialErrorData.value = true
        } else {
            viewModel.messageData.value = msg
            viewModel.flagData.value = true
        }
    }

    override fun onSuccess2(data: HomeLayoutResponse) {
        super.onSuccess2(data)
        viewModel.layoutResponseData.value = data
        viewModel.flagData.value = false
        viewModel.fillLayout(data, scene, homeType)
    }

}
