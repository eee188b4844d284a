/*
 * Applies the home layout response: success stores it, clears flagEvent and lets the view model
 * fill the layout for the given scene and homeType.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeLayoutResponse

internal class HomeLayoutCallback(cancelableSwitch: Boolean, private val viewModel: HomeViewModel, private val scene: Int, private val homeType: Int) : HomeViewModel.LoadingObserver<HomeLayoutResponse>(cancelableSwitch, viewModel) {
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        // Error code 14304 only sets poiNoPermission, while every other code publishes msg and
        // sets flagEvent.
        if (code == 14304) {
            viewModel.poiNoPermission.value = true
        } else {
            viewModel.messageEvent.value = msg
            viewModel.flagEvent.value = true
        }
    }

    override fun onSuccess2(data: HomeLayoutResponse) {
        super.onSuccess2(data)
        viewModel.homeLayout.value = data
        viewModel.flagEvent.value = false
        viewModel.fillAppLayout(data, scene, homeType)
    }

}
