package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTO

internal class FoodInfoCallback(cancelableSwitch: Boolean, private val viewModel: HomeViewModel) : HomeViewModel.LoadingObserver<FoodInformationTO>(cancelableSwitch, viewModel) {
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        val vo = viewModel.getOrCreateCombineVo()
        vo.foodInfoTo = null
        viewModel.combineHomeVo.value = vo
    }

    override fun onSuccess2(data: FoodInformationTO) {
        super.onSuccess2(data)
        val vo = viewModel.getOrCreateCombineVo()
        vo.foodInfoTo = data
        // If the merchant is HQ the received data is discarded; combineHomeData is emitted in both
        // branches, so every response refreshes the combined view.
        if (RuntimeEnv.getInstance().isHQ()) {
            vo.foodInfoTo = null
        }
        viewModel.combineHomeVo.value = vo
    }
}
