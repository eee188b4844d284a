package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTO

internal class FoodInfoCallback(cancelableSwitch: Boolean, private val viewModel: HomeViewModel) : HomeViewModel.HomeCallback<FoodInformationTO>(cancelableSwitch, viewModel) {
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        viewModel.combineHomeVo.foodInfoTo = null
        viewModel.combineHomeData.value = viewModel.combineHomeVo
    }

    override fun onSuccess2(data: FoodInformationTO) {
        super.onSuccess2(data)
        viewModel.combineHomeVo.foodInfoTo = data
        // If hqFlagData is true the received data is discarded; combineHomeData is emitted in both
        // branches, so every response refreshes the combined view.
        if (viewModel.hqFlagData.value == true) {
            viewModel.combineHomeVo.foodInfoTo = null
        }
        viewModel.combineHomeData.value = viewModel.combineHomeVo
    }
}
